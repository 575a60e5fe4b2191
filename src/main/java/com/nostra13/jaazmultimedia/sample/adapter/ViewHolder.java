/*
 * Bundles one row's image view and progress bar in package-visible fields.
 */
package com.nostra13.jaazmultimedia.sample.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
}
