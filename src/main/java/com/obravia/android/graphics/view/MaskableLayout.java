/*
 * Draws the layout's children, then draws a bitmap rendered from a mask Drawable over them with a
 * PorterDuff transfer mode, DST_IN by default. The mask and mode come from XML attributes at
 * construction, and the mask can be replaced with setMask. The mask bitmap is rebuilt at the
 * view's size on the first global layout, on each size change and on each setMask. dispatchDraw
 * only composites a bitmap that is already built.
 */
package com.obravia.android.graphics.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.obravia.android.core.R;
import com.obravia.android.core.helper2.LogcatHelper;

/** 
 * A FrameLayout whose content is masked by a Drawable. To set a mask to your layout add
 * the mask attribute to your layout XML, or load any Drawable in your java code:
 *    `MaskableLayout layout = (MaskableLayout) findViewById(R.id.layout);
 *    `layout.setMask(R.drawable.any)
 */
public class MaskableLayout extends FrameLayout{
    
    private static final String TAG = "obravia_maskable_layout";
    
    /**
     * These are codes read from the porterduffxfermode attribute and mapped in getModeFromInteger.
     * Any other value maps to DST_IN.
     */
    private static final int MODE_CLEAR = 0;
    private static final int MODE_DST_IN = 1;
    private static final int MODE_SRC_OUT = 2;
    private static final int MODE_SRC_OVER = 3;
    private static final int MODE_DST_OVER = 4;
    
    /* Ressources variable initialized with defaults */
    private Drawable mDrawableMask = null;
    
    /*  Rendering variable initialized with defaults */
    private Bitmap mFinalMask = null;
    /**
     * The paint is created in construct, and dispatchDraw sets its transfer mode around each mask
     * draw.
     */
    private Paint mPaint = null;
    /**
     * This is set only in construct from the XML attribute; setMask leaves it unchanged.
     */
    private PorterDuffXfermode mPorterDuffXferMode = null;
    
    /**
     * This is the size the mask bitmap is built at. It stays 0 until a layout or size change
     * records one, and makeBitapMask refuses to build at 0.
     */
    private int mMeasuredHeight = 0;
    private int mMeasuredWidth = 0;

	public MaskableLayout(Context context) {
		super(context);
        this.construct(context, null);
	}

	public MaskableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.construct(context, attrs);
	}

	public MaskableLayout(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
        this.construct(context, attrs);
	}
	
	/**
	 * createPaint runs before mPorterDuffXferMode is read from XML, so the paint starts with a
	 * null mode. This is harmless because dispatchDraw sets the mode before each mask draw.
	 */
	private void construct(Context context, AttributeSet attrs){
        this.setDrawingCacheEnabled(true);
		
		// A software layer gives the layout its own offscreen buffer, so the transfer mode
		// combines the mask with the children already drawn there.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			this.setLayerType(LAYER_TYPE_SOFTWARE, null);
		
		mPaint = createPaint();
        
        // Retrieve drawables from XML
		Resources.Theme theme = context.getTheme();
		
		if(theme != null) {
			// With null attrs (the one-argument constructor) the array holds only defaults, so the
			// mask is null and the mode is DST_IN.
			TypedArray ta = theme.obtainStyledAttributes(attrs, R.styleable.MaskableLayout, 0, 0);
	
			try{
				this.mDrawableMask = loadMask(ta);
				
	            mPorterDuffXferMode = this.getModeFromInteger( 
	                        ta.getInteger(R.styleable.MaskableLayout_porterduffxfermode, MODE_DST_IN));
				
				this.initMask(this.mDrawableMask);
			}finally {
				// Recycling in finally returns the TypedArray even if loading the drawable throws.
				if(ta != null) ta.recycle();
			}
		}
		else
			LogcatHelper.get().d(TAG, "Couldn't load theme, mask in xml won't be loaded.");
		
		this.registerMeasure();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
	    super.onSizeChanged(w, h, oldw, oldh);
	    // Zero sizes are only logged. A real size rebuilds the mask at the new dimensions.
	    this.setSize(w,h);
	}
	
	/**
	 * The listener removes itself on its first call, so it records the size and builds the mask
	 * once; later size changes go through onSizeChanged.
	 */
	private void registerMeasure(){
        final ViewTreeObserver treeObserver = this.getViewTreeObserver(); 
        
        if(treeObserver != null && treeObserver.isAlive()){
            // we compute the size of the view and we set a size-dependant mask on it
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                @Override 
                public void onGlobalLayout(){
                    //We use the treeObserver only for this view; we must remove the listener for further tasks
                    ViewTreeObserver aliveObserver = treeObserver;
                    // The observer captured in the constructor can die, so the view's current
                    // observer is used to remove the listener instead.
                    if(!aliveObserver.isAlive())
                        aliveObserver = getViewTreeObserver();
                    
                    if( aliveObserver != null){
                        // removeOnGlobalLayoutListener exists from API 16; older releases use the
                        // older method name.
                        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.JELLY_BEAN)
                            aliveObserver.removeOnGlobalLayoutListener(this);
                        else
                            aliveObserver.removeGlobalOnLayoutListener(this);
                    }else{
                        LogcatHelper.get().d(TAG, "GlobalLayoutListener not removed as ViewTreeObserver is not valid");
                    }
                    
                    // Unlike setSize, this stores the size even when no mask is set or the size is
                    // 0. makeBitapMask then returns null and logs.
                    mMeasuredHeight = getMeasuredHeight();
                    mMeasuredWidth = getMeasuredWidth();

                    mFinalMask = makeBitapMask(mDrawableMask);
                }
            });
        }
    }
	
	/**
	 * The stored size is updated only while a mask drawable exists, so a later setMask builds at
	 * the last recorded size.
	 */
	private void setSize(int width, int height){
        if( width > 0 && height > 0){
        	if(mDrawableMask != null){
	            mMeasuredHeight = height;
		        mMeasuredWidth = width;
		
		        mFinalMask = makeBitapMask(this.mDrawableMask);
        	} 
        } else
            LogcatHelper.get().d(TAG, "Width and height must be higher than 0");
	}
	
	/**
	 * The drawable is stretched to the whole view, and its bounds are changed as a side effect. A
	 * 200x100 view gives a 200x100 ARGB_8888 bitmap of 200*100*4 = 80,000 bytes.
	 */
	private @Nullable Bitmap makeBitapMask(@Nullable Drawable drawable){
		Bitmap result = null;

		if( drawable != null){
			if(mMeasuredWidth > 0 && mMeasuredHeight > 0){
				result = Bitmap.createBitmap(mMeasuredWidth, mMeasuredHeight, Bitmap.Config.ARGB_8888);
				final Canvas canvas = new Canvas(result);
				drawable.setBounds(0, 0, mMeasuredWidth, mMeasuredHeight);
				drawable.draw(canvas);
			}else
				LogcatHelper.get().d(TAG, "Can't create a mask with height 0 or width 0. Or the layout has no children");
		}else
			LogcatHelper.get().d(TAG, "No bitmap mask loaded, view will NOT be masked !");

		return result;
	}
	
	/**
	 * Returns null when the mask attribute is absent.
	 */
	private @Nullable Drawable loadMask(@NonNull TypedArray ta){    
		final Drawable drawable = ta.getDrawable( R.styleable.MaskableLayout_mask);
	    return drawable;
	}
	
	/**
	 * A null input keeps the current mask rather than clearing it.
	 */
	private void initMask(@Nullable Drawable input){
		if(input != null)
	    	mDrawableMask = input;
		else
		    LogcatHelper.get().d(TAG, "Are you sure you don't want to provide a mask ?");
	}
	
    /**
     * Loads the mask from a drawable resource and sets it to this Layout.
     * @param drawable The resource id of the drawable.
     */
	public void setMask(int drawable){
	    // getDrawable throws Resources.NotFoundException for an unknown id.
	    Resources r = this.getResources();
	    
	    if(r != null){
	        this.setMask(r.getDrawable(drawable));  
	    }else{
	        LogcatHelper.get().d(TAG, "Unable to load resources, mask will not be loaded as drawable");
	    }
	    
	}
	
	public void setMask(@Nullable Drawable input) {
        this.initMask(input);                       // If handled input is null, error message is handled in method.
        
        // If the view has not been measured yet this yields null, and the first global layout
        // builds the bitmap instead.
        this.mFinalMask = this.makeBitapMask(this.mDrawableMask);
        
        // Invalidating makes dispatchDraw run again with the new bitmap.
        this.invalidate();
    }
	
	private Paint createPaint(){
		Paint output = new Paint(Paint.ANTI_ALIAS_FLAG);   
		output.setXfermode( mPorterDuffXferMode);
		
		return output;
	}

	@Override 
    protected void dispatchDraw(Canvas canvas){
        // The children are drawn first so they form the destination. Then the mask is the source,
        // drawn at 0,0. With DST_IN, children pixels survive only where the mask has alpha, scaled
        // by that alpha.
        super.dispatchDraw(canvas);
        
        if ( mFinalMask != null && mPaint != null){
            mPaint.setXfermode( mPorterDuffXferMode);
                
            canvas.drawBitmap( mFinalMask ,0, 0, mPaint);
    
            // Clearing the mode afterwards leaves the paint without a transfer mode between draws.
            mPaint.setXfermode(null);
        }else
            LogcatHelper.get().d(TAG, "Mask or paint is null ...");
    }
    
    private PorterDuffXfermode getModeFromInteger(int value){
        PorterDuff.Mode mode;
        
        switch(value){
            case MaskableLayout.MODE_DST_IN :
                mode = PorterDuff.Mode.DST_IN;
            break;
            case MaskableLayout.MODE_DST_OVER :
                mode = PorterDuff.Mode.DST_OVER;
            break;
            case MaskableLayout.MODE_SRC_OVER:
                mode = PorterDuff.Mode.SRC_OVER;
            break;
            case MaskableLayout.MODE_SRC_OUT :
                mode = PorterDuff.Mode.SRC_OUT;
            break;
            case MaskableLayout.MODE_CLEAR:
                mode = PorterDuff.Mode.CLEAR;
            break;
            default:
                mode = PorterDuff.Mode.DST_IN;  // Same as MODE_DST_IN value
        }
        
        return new PorterDuffXfermode(mode);
    }
}
