/*
 * Hosts the three-page tutorial in a pager with a circle indicator and a skip label, and signals
 * completion over the event bus. newInstance stores whether it runs as the intro. onCreateView
 * binds the views, injects mBus from the application's object graph and then calls init, which
 * wires the pager, indicator and listeners. In intro mode the terms dialog is shown, and the
 * tutorial finishes on Skip or on scrolling past the last page; otherwise Skip stays hidden.
 * Finishing posts TutorialFinishedEvent and saves first_time as false.
 */
package be.obnonia.ocn.ui.intro.tutorial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.obnonia.ocn.OCNApplication;
import be.obnonia.ocn.R;
import be.obnonia.ocn.ui.util.ScrollableDialog;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.obravia.android.core.view.viewpager.ObraviaViewPager;
import com.obravia.android.core.view.viewpager.CustomViewPagerCircleIndicator;
import com.obravia.android.device.ScreenUtils;
import com.obravia.android.services.ServiceProvider;
import com.obravia.android.services.analytics.AnalyticsService;
import com.obravia.android.text.utils.SpannableStringBuilder;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class TutorialPagerFragment extends TutorialChildFragment
{
  @InjectView(R.id.btnSkip)
  TextView btnSkip;

  @InjectView(R.id.indicator)
  CustomViewPagerCircleIndicator mIndicator;

  @InjectView(R.id.pager)
  ObraviaViewPager mPager;

  TutorialFragmentAdapter mPagerAdapter;

  @Inject
  Bus mBus;

  /**
   * Created at most once per fragment by showTerms and dismissed in onDestroy.
   */
  private ScrollableDialog dialog;

  public static TutorialPagerFragment newInstance(boolean isIntro)
  {
    TutorialPagerFragment fragment = new TutorialPagerFragment();

    Bundle args = new Bundle();
    args.putBoolean("isIntro", isIntro);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View v = inflater.inflate(R.layout.fragment_tutorial_pager, container, false);

    // Order matters: init reads the bound views and its listeners post through mBus, so binding
    // and injection come first.
    ButterKnife.inject(this, v);

    inject();

    init();

    return v;
  }

  @Override
  public void onDestroy()
  {
    // The terms dialog sits in the activity's window, so it goes with the fragment.
    if (dialog != null)
    {
      dialog.dismiss();
    }
    super.onDestroy();
  }

  private void showTerms()
  {
    // The null check keeps a second call from opening another dialog or tracking the screen twice.
    if (dialog == null)
    {
      dialog = new ScrollableDialog(getActivity(), R.string.fragment_login_welcome_terms_title, R.string.fragment_login_welcome_terms_html);
      ServiceProvider.get(AnalyticsService.class).trackScreen("terms-conditions");
      dialog.setOnResultListener(new ScrollableDialog.OnResultListener()
      {

        @Override
        public void ok()
        {
          ServiceProvider.get(AnalyticsService.class).trackEvent("terms-conditions", "read-terms-conditions ", "", 0);
        }
      });
      dialog.show();
    }
  }

  private void init()
  {
    // A missing flag counts as not intro; getArguments itself must be set, as newInstance does.
    final boolean isIntro = getArguments().getBoolean("isIntro", false);

    // Three pages, indexes 0 to 2; onPageSelected and onPageScrolled rely on index 2 being the
    // last.
    this.mPagerAdapter = new TutorialFragmentAdapter(getChildFragmentManager(), 3);
    mPager.setAdapter(mPagerAdapter);

    btnSkip.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        onLastPageSelected();
      }
    });

    if (isIntro)
    {
      showTerms();
      btnSkip.setVisibility(View.VISIBLE);
    }
    else
    {
      btnSkip.setVisibility(View.GONE);
    }

    CustomViewPagerCircleIndicator.CustomViewPagerCircleIndicatorConfig config = new CustomViewPagerCircleIndicator.CustomViewPagerCircleIndicatorConfig()
    {
      @Override
      public int getSelectedFillColor()
      {
        return getActivity().getResources().getColor(R.color.obnonia_purple);
      }

      @Override
      public int getUnselectedFillColor()
      {
        return 0xffd9d6d3;
      }

      @Override
      public float getCircleRadius()
      {
        return ScreenUtils.dp2px(getActivity(), 5);
      }
    };

    mIndicator.loadConfig(config);
    mIndicator.setViewPager(mPager);
    mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
    {
      // Position from the previous scroll callback, or -1 just after finishing.
      int lastPos = 0;

      @Override
      public void onPageScrollStateChanged(int state)
      {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {
        // Scrolling past the last page finishes the intro
        if (position == mPagerAdapter.getCount() - 1 && isIntro && lastPos == position)
        {
          // Reached only on a second callback at index 2 in a row: arriving stores lastPos 2, and
          // a further callback there, such as a drag beyond the end, finishes the tutorial.
          // Setting -1 makes the next callback only re-arm it.
          lastPos = -1;
          onLastPageSelected();
        }
        else
        {
          lastPos = position;
        }
      }

      @Override
      public void onPageSelected(int position)
      {
        mPagerAdapter.notifyItemStarted(position);
        // Index 2 is the last page, where the label reads next instead of skip.
        if (position == 2)
        {
          btnSkip.setText(new SpannableStringBuilder(getActivity(), getString(R.string.fragment_tutorial_btn_next)).underline().build());
        }
        else
        {
          btnSkip.setText(new SpannableStringBuilder(getActivity(), getString(R.string.fragment_tutorial_btn_skip)).underline().build());
        }
      }

    });

    // Initial label, set before any page change has fired onPageSelected.
    btnSkip.setText(new SpannableStringBuilder(getActivity(), getString(R.string.fragment_tutorial_btn_skip)).underline().build());
  }

  private void onLastPageSelected()
  {
    mBus.post(new TutorialFinishedEvent());
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    // commit writes the flag synchronously before returning.
    prefs.edit().putBoolean("first_time", false).commit();
  }

  private void inject()
  {
    // Assumes the application class is OCNApplication; the cast throws otherwise.
    OCNApplication app = (OCNApplication) getActivity().getApplication();
    app.getObjectGraph().inject(this);
  }
}
