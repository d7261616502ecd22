/*
 * Property base class that drops every write and reads null, false or zero. Subclasses such as
 * NegatedBoolAccessor override only the accessor they need.
 */
package graph.copy;

import app.lookup.Property;

public abstract class NullAccessor implements Property
	{
	public void put(Object element,Object value)
		{
		}

	public Object get(Object element)
		{
		return null;
		}

	public void putBool(Object element,boolean value)
		{
		}

	public boolean getBool(Object element)
		{
		return false;
		}

	public void putDouble(Object element,double value)
		{
		}

	public double getDouble(Object element)
		{
		return 0;
		}

	public void putInt(Object element,int value)
		{
		}

	public int getInt(Object element)
		{
		return 0;
		}
	}
