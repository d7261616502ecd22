/*
 * Stores one double per element inside VersionedDouble holders reached through the reader and
 * writer, usually one PropertyMap for both. A version counter lets setDefaultValue void every
 * earlier value at once without visiting the holders. Double and int reads and writes work, and
 * the boolean accessors throw.
 */
package graph.copy;

import app.lookup.DefaultProperty;
import app.lookup.Property;
import app.lookup.PropertyMap;
import app.lookup.PropertyReader;
import app.lookup.PropertyWriter;

public final class DoubleProperty implements DefaultProperty,Property
	{
	private final PropertyReader reader;
	private final PropertyWriter writer;
	
	public DoubleProperty(PropertyMap map,double defaultValue)
		{
		this(map,map,defaultValue);
		}

	public DoubleProperty(PropertyReader reader,PropertyWriter writer,double defaultValue)
		{
		this.reader = reader;
		this.writer = writer;
		setDefaultValue(defaultValue);
		}

	/**
	 * Set the default value. Changing the default value invalidates all previously stored values,
	 * for which the new default is returned until a value is stored again.
	 * 
	 * @param defaultValue the value returned for all elements without a valid stored value
	 */
	public void setDefaultValue(double defaultValue)
		{
		this.defaultValue = defaultValue;
		boxedDefault = new Double(defaultValue);
		// Holders stamped with the old version now read as the default. Example: default 0,
		// putDouble(e,5) stamps version 1; setDefaultValue(7) makes version 2, so getDouble(e)
		// gives 7 until putDouble(e,3) restamps the holder with 2.
		++version;
		}

	public Object get(Object object)
		{
		VersionedDouble value = (VersionedDouble)reader.get(object);
		if(value == null)
			return boxedDefault;
		// A holder from before the last setDefaultValue is stale, so the boxed default is
		// returned.
		if(value.version != version)
			return boxedDefault;
		return new Double(value.value);
		}

	public void put(Object object,Object newValue)
		{
		putDouble(object,((Number)newValue).doubleValue());
		}


	private int version;
	private double defaultValue;
	private Double boxedDefault;

	public boolean getBool(Object element)
		{
		throw new UnsupportedOperationException();
		}

	public double getDouble(Object element)
		{
		VersionedDouble value = (VersionedDouble)reader.get(element);
		if(value == null)
			return defaultValue;
		if(value.version != version)
			return defaultValue;
		return value.value;
		}

	public int getInt(Object element)
		{
		double value = getDouble(element);
		// Math.rint rounds halves to the even neighbour, so 2.5 gives 2 and 3.5 gives 4.
		return (int)Math.rint(value);
		}
	
	public void putBool(Object element,boolean value)
		{
		throw new UnsupportedOperationException();
		}

	public void putDouble(Object element,double value)
		{
			VersionedDouble val = (VersionedDouble)reader.get(element);
			// Only the first write goes through the writer. Later writes change the held object in
			// place, which relies on the reader returning the same holder the writer stored.
			if(val == null)
				{
				val = new VersionedDouble();
				val.value = value;
				val.version = version;
				writer.put(element,val);
				}
			else
				{
				val.value = value;
				val.version = version;
				}
		}

	public void putInt(Object element,int value)
		{
		putDouble(element,value);
		}
	}
