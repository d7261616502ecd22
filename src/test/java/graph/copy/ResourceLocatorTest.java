/*
 * This test checks that ResourceLocator resolves a system property naming a file, a class path
 * resource and a plain URL string. It also checks that it returns null when none of these sources
 * exists.
 */
package graph.copy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourceLocatorTest
	{
	@Test
	void findsBySystemPropertyClassPathAndUrl(@TempDir Path dir) throws Exception
		{
		File file = Files.writeString(dir.resolve("settings.txt"),"x").toFile();
		// The property is cleared in finally so that no other test sees it.
		System.setProperty("resource.locator.test",file.getPath());
		try
			{
			assertEquals(file.toURI().toURL(),ResourceLocator.locateResource("resource.locator.test",null,null));
			assertEquals(file.toURI().toURL(),ResourceLocator.locate("resource.locator.test"));
			}
		finally
			{
			System.clearProperty("resource.locator.test");
			}
		assertNotNull(ResourceLocator.locateResource(null,null,"graph/copy/GraphCopier.class"));
		// A string that is already a URL comes back as that URL.
		assertEquals("http://localhost/x",ResourceLocator.locate("http://localhost/x").toString());
		assertNull(ResourceLocator.locate("no such resource anywhere"));
		assertNull(ResourceLocator.locateResource("unset.property.name","no such file","no/such/resource"));
		}
	}
