/*
 * Plain record of one photo: path, name, label and a date kept as a String.
 */
package app.cache.album;

public class PhotoItem
{
	public String path;

	public String name;
	
	public String date;
	
	public String label;
}
