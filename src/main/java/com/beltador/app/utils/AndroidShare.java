/*
 * Starts a chooser for a plain-text send whose body is text, a space, then url, with the title
 * used as both subject and chooser heading.
 */
package com.beltador.app.utils;

import android.content.Context;
import android.content.Intent;

// 通过系统的分享选择器分享标题、内容和链接
public class AndroidShare {

	public static void share(Context context, String title, String titleUrl, String text, String imageUrl,
			String url, String comment, String site, String siteUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
		context.startActivity(Intent.createChooser(intent, title));
	}
}
