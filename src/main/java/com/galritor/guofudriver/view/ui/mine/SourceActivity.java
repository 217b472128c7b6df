/*
 * Declares an empty Activity subclass that adds no behavior of its own.
 */
package com.galritor.guofudriver.view.ui.mine;

import android.app.Activity;

public class SourceActivity extends Activity {
}
