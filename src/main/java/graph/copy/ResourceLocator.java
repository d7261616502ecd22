package graph.copy;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Helper class to find a resource according to different criteria.
 */
public class ResourceLocator
	{
	/**
	 * Only static helpers; an instance is made only to reach this class's class loader.
	 */
	private ResourceLocator()
		{
		}

	/**
	 * Locate a resource by various criteria: the value of the given Java system
	 * property, a file in the user home directory, or a resource named on the class path.
	 * @param systemProperty The name of a system property that may point to the resource.
	 * @param userHomeFile The name of a file under the user home directory.
	 * @param classpathResource The name of a resource on the class path.
	 */
	public static URL locateResource(String systemProperty,String userHomeFile,String classpathResource)
		{
		try
			{
			// Sources are tried in order: system property, user home file, class path. The first
			// non-null result wins, and a null argument skips its source.
			URL resourcePath = null;
			if(systemProperty != null)
				resourcePath = locateSystemProperty(systemProperty);
			if(resourcePath == null && userHomeFile != null)
				resourcePath = locateInUserHome(userHomeFile);
			if(resourcePath == null && classpathResource != null)
				resourcePath = locateOnClasspath(classpathResource);
			return resourcePath;
			}
		catch(SecurityException e)
			{
			throw e;
			}
		}

	/**
	 * Locate a file under the user home directory. Returns null if the
	 * user home directory may not be read.
	 * @param file The name of a file under the user's home directory.
	 */
	public static URL locateInUserHome(String file)
		{
		try
			{
			// An unset user.home still builds a path, starting with the text "null", which
			// locateFile then normally fails to read.
			String userHome = System.getProperty("user.home");
			return locateFile(userHome + File.separatorChar + file);
			}
		catch(SecurityException e)
			{
			return null;
			}
		}

	/**
	 * Locate a resource on the class path.
	 * @param resource The name of a resource on the class path.
	 */
	public static URL locateOnClasspath(String resource)
		{
		// Resources are looked up through this class's own loader, not the caller's.
		ClassLoader loader = new ResourceLocator().getClass().getClassLoader();
		return loader.getResource(resource);
		}

	/**
	 * Interpret a name, as if it were a URL.
	 * @param url A string that may contain a URL.
	 */
	public static URL parseUrl(String url)
		{
		URL urlObj = null;
		try
			{
			urlObj = new URL(url);
			}
		catch(MalformedURLException e)
			{
			// not a URL or resource
			}
		// Null when the string is not a well-formed URL.
		return urlObj;
		}

	/**
	 * Interpret a file name.
	 * @param file A string that may contain a file name.
	 */
	public static URL locateFile(String file)
		{
		try
			{
			File path = new File(file);
			// A missing or unreadable file yields null, not a URL to nothing.
			if(!path.canRead())
				return null;
			return path.toURL();
			}
		catch(MalformedURLException e)
			{
			// not a file
			}
		return null;
		}

	/**
	 * Locate a resource that is the named Java system property. Returns null
	 * if the property is not set or may not be read.
	 * @param propertyName The name of a system property that points to a resource.
	 */
	public static URL locateSystemProperty(String propertyName)
		{
		try
			{
			// get the property value:
			String property = System.getProperty(propertyName);
			if(property == null)
				return null; // property not found
			// The property value is not treated as another property name. It is tried only as a
			// user home file, class path resource, file, or URL.
			return locateCandidates(property,false);
			}
		catch(SecurityException e)
			{
			return null;
			}
		}

	/** Locate a resource file by the following steps. First, if the
	 * name is a property name, the property value is interpreted
	 * by the next steps. The next three steps look for a file under
	 * the user home, as a file on the class path, and at the path
	 * as given. Then, the name is interpreted as a URL. If still
	 * not found, null is returned.
	 * @param resourceName A string to be used to locate a resource: a property
	 * name, or file path, or URL.
	 */
	public static URL locate(String resourceName)
		{
		// Unlike locateSystemProperty, the name may itself be a property name and is tried as one
		// first.
		return locateCandidates(resourceName,true);
		}

	/** Locate either the file, or the property, or use as a URL.
	 * First, the name is used as a Java system property, and if
	 * string is not that, then use the string as a file on the
	 * user home or classpath, or as a file, or as a URL.
	 * @param fileOrPropertyOrUrl A string may be being a property name, a file system file,
	 * or a URL.
	 * @param allowProperty If false, the string is not used as a system property,
	 * and just tried as a file.
	 */
	private static URL locateCandidates(String fileOrPropertyOrUrl,boolean allowProperty)
		{
		// first try interpreting as a Java system property:
		URL resource = null;
		// The order matters: a user home file shadows a class path resource and a plain file of
		// the same name, and URL parsing comes last.
		if(allowProperty)
			resource = locateSystemProperty(fileOrPropertyOrUrl);
		if(resource == null)
			resource = locateInUserHome(fileOrPropertyOrUrl);
		if(resource == null)
			resource = locateOnClasspath(fileOrPropertyOrUrl);
		if(resource == null)
			resource = locateFile(fileOrPropertyOrUrl);
		if(resource == null)
			resource = parseUrl(fileOrPropertyOrUrl);
		return resource;
		}
	}
