// Stand-in for the chat SDK (com.easemob), which no registry serves: the callback the app hands to logout.
package com.easemob;

/**
 * The SDK's interface also declares onError and onProgress; this one has only onSuccess.
 */
public interface EMCallBack {
	void onSuccess();
}
