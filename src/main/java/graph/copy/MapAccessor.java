/*
 * Reads element values out of a plain Map as a PropertyReader, giving numeric and boolean views of
 * each entry.
 */
package graph.copy;

import app.lookup.PropertyReader;
import java.util.Map;

class MapAccessor implements PropertyReader
	{
	Map map;

	MapAccessor(Map map)
		{
		this.map = map;
		}

	public Object get(Object element)
		{
		return map.get(element);
		}

	public int getInt(Object element)
		{
		Object o = map.get(element);
		if(o instanceof Number)
			return ((Number)o).intValue();
		// A missing entry or one that is not a Number reads as 0.
		return 0;
		}

	public double getDouble(Object element)
		{
		Object o = map.get(element);
		if(o instanceof Number)
			return ((Number)o).doubleValue();
		return 0;
		}

	public boolean getBool(Object element)
		{
		return Boolean.TRUE.equals(map.get(element));
		}
	}
