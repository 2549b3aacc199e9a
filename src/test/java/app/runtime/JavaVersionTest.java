package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class JavaVersionTest {
    private final String runningVersion = System.getProperty("java.version");

    @After
    public void restoreVersion() {
        System.setProperty("java.version", runningVersion);
    }

    @Test
    public void readsOldStyleVersionsBySecondPartAndNewOnesByFirst() {
        System.setProperty("java.version", "1.8.0_292");
        assertEquals(8, JavaVersion.parseMajorVersion());
        System.setProperty("java.version", "11.0.2");
        assertEquals(11, JavaVersion.parseMajorVersion());
    }

    @Test
    public void runningJavaIsNineOrLater() {
        assertEquals(Runtime.version().feature(), JavaVersion.getMajorVersion());
        assertTrue(JavaVersion.isJava9OrLater());
    }
}
