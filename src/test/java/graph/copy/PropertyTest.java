/*
 * These tests check that DoubleProperty and ObjectProperty return stored values and give the
 * default for absent keys. They also check that setDefaultValue makes every stored value read as
 * the new default until it is written again.
 */
package graph.copy;

import static org.junit.jupiter.api.Assertions.*;

import app.lookup.NodeMap;
import org.junit.jupiter.api.Test;

class PropertyTest
	{
	@Test
	void doubleDefaultResetInvalidatesStoredValues()
		{
		DoubleProperty property = new DoubleProperty(new NodeMap(),1.5);
		property.putDouble("a",4.0);
		assertEquals(4.0,property.getDouble("a"));
		// Key "b" was never stored, so get boxes the default 1.5.
		assertEquals(Double.valueOf(1.5),property.get("b"));
		property.setDefaultValue(2.5);
		assertEquals(2.5,property.getDouble("a"));
		// After the reset, getInt reads the double 2.5 as 2.
		assertEquals(2,property.getInt("a"));
		// The Integer 3 is stored as a double and read back as 3.0.
		property.put("a",Integer.valueOf(3));
		assertEquals(Double.valueOf(3.0),property.get("a"));
		}

	@Test
	void objectDefaultResetInvalidatesStoredValues()
		{
		NodeMap map = new NodeMap();
		ObjectProperty property = new ObjectProperty(map,"none");
		property.putBool("a",true);
		assertEquals(Boolean.TRUE,property.get("a"));
		property.setDefaultValue("other");
		assertEquals("other",property.get("a"));
		property.putInt("a",5);
		assertEquals(Integer.valueOf(5),property.get("a"));
		// ObjectProperty offers no integer read, even when the stored value is an Integer.
		assertThrows(UnsupportedOperationException.class,() -> property.getInt("a"));
		}
	}
