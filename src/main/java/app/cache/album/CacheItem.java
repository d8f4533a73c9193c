/*
 * Holds one cached entry: its name, path, label and a Long date that TimeDescComparator sorts on.
 */
package app.cache.album;

public class CacheItem {
	
	public String name;
	
	public String path;
	
	public Long date;

	public String label;
}
