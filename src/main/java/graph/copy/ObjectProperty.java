/*
 * Stores one object per element inside VersionedValue holders reached through the reader and
 * writer, usually one PropertyMap for both. Each holder carries the version that was current when
 * it was written. Raising the version in setDefaultValue makes all older holders read as the new
 * default. The primitive put methods box their argument, while the primitive getters throw.
 */
package graph.copy;

import app.lookup.DefaultProperty;
import app.lookup.Property;
import app.lookup.PropertyMap;
import app.lookup.PropertyReader;
import app.lookup.PropertyWriter;

public final class ObjectProperty implements DefaultProperty,Property
	{
	private final PropertyReader reader;
	private final PropertyWriter writer;

	public ObjectProperty(PropertyMap map,Object defaultValue)
		{
		this(map,map,defaultValue);
		}

	public ObjectProperty(PropertyReader reader,PropertyWriter writer,Object defaultValue)
		{
		this.reader = reader;
		this.writer = writer;
		setDefaultValue(defaultValue);
		}

	/**
	 * Set the default value. If you change the default value, the previously recorded values will no longer be
	 * used, instead get returns the new default value until a value is stored again.
	 * 
	 * @param defaultValue the value
	 */
	public void setDefaultValue(Object defaultValue)
		{
		this.defaultValue = defaultValue;
		++version;
		}

	public Object get(Object element)
		{
		VersionedValue value = (VersionedValue)reader.get(element);
		if(value == null)
			return defaultValue;
		if(value.version != version)
			{
			// A stale holder drops its old value on first read, so the map no longer keeps that
			// object reachable.
			value.value = null;
			return defaultValue;
			}
		return value.value;
		}

	public void put(Object element,Object value)
		{
		VersionedValue val = (VersionedValue)reader.get(element);
		// The writer is used only when the element has no holder yet. Otherwise the existing
		// holder is restamped in place.
		if(val == null)
			{
			val = new VersionedValue();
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

	private int version;
	private Object defaultValue;

	/**
	 * Values are stored boxed, so primitive reads throw even after putBool, putDouble or putInt.
	 */
	public boolean getBool(Object element)
		{
		throw new UnsupportedOperationException();
		}

	public double getDouble(Object element)
		{
		throw new UnsupportedOperationException();
		}

	public int getInt(Object element)
		{
		throw new UnsupportedOperationException();
		}
	
	public void putBool(Object element,boolean value)
		{
		put(element,value ? Boolean.TRUE : Boolean.FALSE);
		}

	public void putDouble(Object element,double value)
		{
		put(element,new Double(value));
		}

	public void putInt(Object element,int value)
		{
		put(element,new Integer(value));
		}
	}
