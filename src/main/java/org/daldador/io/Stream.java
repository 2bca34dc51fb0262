package org.daldador.io;

import java.io.InputStream;

// A resource of the class path
public class Stream
{
	private final String path;
	
	public Stream(String path) { this.path = path; }
	
	// Null when there is no such resource
	public InputStream open() { return Stream.class.getResourceAsStream(path); }
}
