package com.beltador.app.domain;

public class VideoEntity {
	public int ID;
	public int size;
	public String title;
	public int duration;
	public String filePath;
}
