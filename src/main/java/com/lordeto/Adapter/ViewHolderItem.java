/*
 * Holds a single ImageView field, visible only to classes in this package.
 */
package com.lordeto.Adapter;

import android.widget.ImageView;

class ViewHolderItem {
	 
	ImageView imageItem;
}
