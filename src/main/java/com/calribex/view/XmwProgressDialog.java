/*
 * A Dialog subclass that keeps its construction context in a field, optionally takes a theme
 * resource, and otherwise uses Dialog's default behaviour.
 */
package com.calribex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class XmwProgressDialog extends Dialog {
    /**
     * Package-visible reference to the context passed to either constructor.
     */
    Context context;

    public XmwProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public XmwProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
