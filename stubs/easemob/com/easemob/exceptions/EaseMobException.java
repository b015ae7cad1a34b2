// Stand-in for the chat SDK (com.easemob), which no registry serves: the error its calls throw.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
	public EaseMobException(String message) {
		super(message);
	}
}
