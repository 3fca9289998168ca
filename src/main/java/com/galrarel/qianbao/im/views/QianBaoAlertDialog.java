/*
 * A dialog that shows a view passed in by the caller and sets its window width to 300 dp once
 * created. onCreate installs the layout only when one was supplied. It then scales 300 by the
 * screen density to get the width in pixels.
 */
package com.galrarel.qianbao.im.views;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class QianBaoAlertDialog extends Dialog {

	
	private View layout;
	private Context context;
	
	public QianBaoAlertDialog(Context context) {
		super(context);
	}
	
	public QianBaoAlertDialog(Context context, int theme) {
		super(context, theme);
	}
	
    /**
     * Only this constructor stores layout and context; with the other two constructors, onCreate
     * sets no content view of its own.
     */
    public QianBaoAlertDialog(Context context, int theme, View layout) {
    	super(context, theme);
    	this.layout = layout;
    	this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (layout != null) {
            setContentView(layout);
        }

        Window win = getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// Example: a density of 2.0 gives 600 px and 3.0 gives 900 px. The float product is
		// truncated by the int cast.
		params.width = (int)(300 * getDensity(getContext()));
		win.setAttributes(params);
		
    }
    
    /**
     * Reads the display density from the given context's resources. onCreate passes getContext().
     */
    private float getDensity( Context context ) {
		final Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		float density = dm.density;
		return density;
	}
}
