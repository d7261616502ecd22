package graph.copy;

import app.lookup.PropertyReader;

/**
 * Inverts the wrapped reader's boolean. The other accessors come from NullAccessor.
 */
class NegatedBoolAccessor extends NullAccessor
	{
	PropertyReader source;

	NegatedBoolAccessor(PropertyReader propertyReader)
		{
		source = propertyReader;
		}

	@Override
	public boolean getBool(Object element)
		{
		return !source.getBool(element);
		}
	}
