/*
 * Shows one tutorial page and loops the animation for its page number while the page is both
 * resumed and marked visible. getInstance stores the layout and the page number in the arguments,
 * and onCreate reads them back. onCreateView inflates and binds the views and parks the drawer
 * off-screen. onResume and onBecameVisible each set a flag and call tryOnBecameVisible, which
 * starts the loop only when both flags are true. Each loop step chains the next through animator
 * end actions and checks mBecameInvisible before going on.
 */
package be.obnonia.ocn.ui.intro.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import be.obnonia.ocn.R;
import be.obnonia.ocn.core.view.CoreFragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.obravia.android.device.ScreenUtils;

public class TutorialPageFragment extends CoreFragment
{
  private static final String KEY_LAYOUT_RESOURCE_ID = "layoutResourceid";

  private static final String KEY_PAGE = "page";

  @InjectView(R.id.img_drawer)
  @Optional
  View drawer;

  @InjectView(R.id.img_devicecontent1)
  @Optional
  View deviceContent1;

  @InjectView(R.id.img_devicecontent2)
  @Optional
  View deviceContent2;

  @InjectView(R.id.btn_switch_off)
  @Optional
  View switchOff;

  @InjectView(R.id.btn_switch_on)
  @Optional
  View switchOn;

  @InjectView(R.id.img_touch)
  @Optional
  View imgTouch;

  private int layoutResourceId;

  /**
   * Picks the animation in whenBecameVisible: pages 1, 2 and 3 each have one, and any other value
   * leaves the page static.
   */
  private int page;

  /**
   * Drawer width in pixels, from 190 dp; the drawer hides at minus this translation and slides in
   * to 0.
   */
  private int mDrawerWidth;

  private boolean mHasResumed = false;

  private boolean mBecameVisible = false;

  private boolean mBecameInvisible = false;

  public static TutorialPageFragment getInstance(int layoutResourceId, int page)
  {
    TutorialPageFragment output = new TutorialPageFragment();
    Bundle args = new Bundle();
    args.putInt(KEY_LAYOUT_RESOURCE_ID, layoutResourceId);
    args.putInt(KEY_PAGE, page);
    output.setArguments(args);
    return output;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Precondition: the fragment was built by getInstance, otherwise getArguments returns null and
    // this throws.
    layoutResourceId = getArguments().getInt(KEY_LAYOUT_RESOURCE_ID);
    page = getArguments().getInt(KEY_PAGE);
    mDrawerWidth = (int) ScreenUtils.dp2px(getActivity(), 190);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(layoutResourceId, container, false);
    ButterKnife.inject(this, view);
    if (drawer != null)
    {
      // Starts with the drawer shifted left by its own width, so page 3 can slide it into view.
      ViewCompat.setTranslationX(drawer, -mDrawerWidth);
    }
    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();
    mHasResumed = true;
    tryOnBecameVisible();
  }

  @Override
  public void onPause()
  {
    super.onPause();
    mHasResumed = false;
  }

  public void onBecameVisible()
  {
    mBecameVisible = true;
    tryOnBecameVisible();
  }

  public void onBecameInvisible()
  {
    // Intentionally empty: mBecameVisible stays set so the animation restarts on the next resume.
  }

  private void tryOnBecameVisible()
  {
    // Both conditions are needed: a page made visible before it resumes waits for onResume, and a
    // resumed page never made visible starts nothing.
    if (mBecameVisible && mHasResumed)
    {
      whenBecameVisible();
    }
  }

  /**
   * Dispatches on page number; page 3 also needs the optional drawer, since its loop moves it.
   */
  private void whenBecameVisible()
  {
    if (page == 1)
    {
      startPage1Animation();
    }
    else if (page == 2)
    {
      startPage2Animation();
    }
    else if (page == 3 && drawer != null)
    {
      startPage3Animation();
    }
  }

  private void startPage1Animation()
  {
    final Context context = getActivity();
    // getActivity is null once the fragment is detached, which ends the loop at its next restart.
    if (!mBecameInvisible && context != null)
    {
      // Both switch images slide by 21 dp, converted to pixels once per cycle.
      final int translationX = (int) ScreenUtils.dp2px(context, 21);
      ViewCompat.setAlpha(deviceContent1, 1);
      ViewCompat.setAlpha(deviceContent2, 0);
      ViewCompat.setAlpha(switchOn, 0);
      ViewCompat.setAlpha(switchOff, 1);
      deviceContent2.setVisibility(View.VISIBLE);

      // One cycle: after 1500 ms the second screen fades in over 500 ms while the switches swap
      // over 250 ms. After another 1500 + 500 ms it fades out and the switches slide back, about
      // 4000 ms in all before it restarts.
      ViewCompat.animate(deviceContent2).alpha(1).setStartDelay(1500).setDuration(500).withStartAction(new Runnable()
      {
        @Override
        public void run()
        {
          ViewCompat.animate(switchOff).alpha(0).translationX(translationX).setDuration(250);
          ViewCompat.animate(switchOn).alpha(1).translationX(translationX).setDuration(250);
        }
      }).withEndAction(new Runnable()
      {
        @Override
        public void run()
        {
          if (!mBecameInvisible)
          {
            ViewCompat.animate(deviceContent2).alpha(0).setStartDelay(1500).setDuration(500).withStartAction(new Runnable()
            {
              @Override
              public void run()
              {
                ViewCompat.animate(switchOff).alpha(1).translationX(0).setDuration(250);
                ViewCompat.animate(switchOn).alpha(0).translationX(0).setDuration(250);
              }
            }).withEndAction(new Runnable()
            {
              @Override
              public void run()
              {
                // Recurses to loop; the alphas set at the top make each cycle start from the same
                // state.
                startPage1Animation();
              }
            });
          }
        }
      });
    }
  }

  private void startPage2Animation()
  {
    if (!mBecameInvisible)
    {
      ViewCompat.setAlpha(deviceContent1, 1);
      ViewCompat.setAlpha(deviceContent2, 0);
      deviceContent2.setVisibility(View.VISIBLE);

      // Same 1500 ms wait and 500 ms fade as page 1, without the switches.
      ViewCompat.animate(deviceContent2).alpha(1).setStartDelay(1500).setDuration(500).withEndAction(new Runnable()
      {
        @Override
        public void run()
        {
          if (!mBecameInvisible)
          {
            ViewCompat.animate(deviceContent2).alpha(0).setStartDelay(1500).setDuration(500).withEndAction(new Runnable()
            {
              @Override
              public void run()
              {
                startPage2Animation();
              }
            });
          }
        }
      });
    }
  }

  private void startPage3Animation()
  {
    if (!mBecameInvisible)
    {
      ViewCompat.setAlpha(imgTouch, 0);
      // Zero duration with an 800 ms delay hides the second screen at once, 800 ms into the cycle.
      ViewCompat.animate(deviceContent2).alpha(0).setDuration(0).setStartDelay(800);
      // The drawer snaps back off-screen as its slide starts, then eases in to 0 over 400 ms after
      // a 1200 ms delay.
      ViewCompat.animate(drawer).withStartAction(new Runnable()
      {
        @Override
        public void run()
        {
          ViewCompat.setTranslationX(drawer, -mDrawerWidth);
        }
      }).translationX(0).setStartDelay(1200).setDuration(400).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable()
      {
        @Override
        public void run()
        {
          if (!mBecameInvisible)
          {

            // The touch marker pops from half size to 1.2 times over 250 ms, then shrinks back and
            // fades over 200 ms.
            ViewCompat.setScaleX(imgTouch, .5f);
            ViewCompat.setScaleY(imgTouch, .5f);
            ViewCompat.animate(imgTouch).alpha(1).scaleX(1.2f).scaleY(1.2f).setDuration(250).withEndAction(new Runnable()
            {
              @Override
              public void run()
              {
                if (!mBecameInvisible)
                {

                  // A start delay set on a view's animator carries over to its later animations,
                  // so it is reset to 0 here.
                  ViewCompat.animate(imgTouch).alpha(0).scaleX(.5f).scaleY(.5f).setDuration(200).setStartDelay(0);
                }
              }
            });
            ViewCompat.setAlpha(deviceContent2, 0);
            deviceContent2.setVisibility(View.VISIBLE);
            // Staggered against the touch marker: the second screen fades in from 500 ms and the
            // drawer slides back out from 750 ms, and the drawer's end starts the next cycle.
            ViewCompat.animate(deviceContent2).alpha(1).setStartDelay(500).setDuration(500);
            ViewCompat.animate(drawer).translationX(-mDrawerWidth).setStartDelay(750).setDuration(500).setInterpolator(new DecelerateInterpolator())
                .withEndAction(new Runnable()
                {
                  @Override
                  public void run()
                  {
                    startPage3Animation();
                  }
                });
          }
        }
      });
    }
  }

}
