package com.beltador.app.fx.others;

/**
 * 置顶的会话
 */
public class TopUser {
}
