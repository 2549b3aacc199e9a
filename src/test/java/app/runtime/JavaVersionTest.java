/*
 * Tests how JavaVersion reads the "java.version" system property. parseMajorVersion is called
 * directly after each property change. isJava9OrLater is read from a second copy of the class, so
 * that whatever the class works out when it is first set up uses the version given for that case.
 * Each test changes a JVM-wide property, so the After method puts back the running value for later
 * tests.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.After;
import org.junit.Test;

public class JavaVersionTest {
    private final String runningVersion = System.getProperty("java.version");

    @After
    public void restoreVersion() {
        // Without this reset, later tests in the same JVM would see the last version set here
        // rather than the real one.
        System.setProperty("java.version", runningVersion);
    }

    /** isJava9OrLater of a JavaVersion class loaded anew, as at a start with the given version. */
    private static Object isJava9OrLaterAtStart(String version) throws Exception {
        System.setProperty("java.version", version);
        URL classes = JavaVersion.class.getProtectionDomain().getCodeSource().getLocation();
        // With a null parent the loader does not delegate to the test class path loader, so
        // JavaVersion is defined again and its static state is built from the property set just
        // above.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, null)) {
            return loader.loadClass(JavaVersion.class.getName()).getMethod("isJava9OrLater").invoke(null);
        }
    }

    @Test
    public void readsOldStyleVersionsBySecondPartAndNewOnesByFirst() {
        System.setProperty("java.version", "1.8.0_292");
        // An old-style "1.x" version gives its second part, so "1.8.0_292" gives 8, while "11.0.2"
        // gives its first part, 11.
        assertEquals(8, JavaVersion.parseMajorVersion());
        System.setProperty("java.version", "11.0.2");
        assertEquals(11, JavaVersion.parseMajorVersion());
    }

    @Test
    public void isJava9OrLaterFollowsTheVersionReadAtStart() throws Exception {
        assertEquals(false, isJava9OrLaterAtStart("1.8.0_292"));
        assertEquals(true, isJava9OrLaterAtStart("11.0.2"));
    }
}
