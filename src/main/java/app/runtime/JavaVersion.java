package app.runtime;

public class JavaVersion {
  public static final int majorVersion = parseMajorVersion();

  public static int getMajorVersion() {
    return majorVersion;
  }

  public static boolean isJava9OrLater() {
    return majorVersion >= 9;
  }

  // Reads "1.8.x" style versions as 8 and "9.x" or later as the leading number.
  public static int parseMajorVersion() {
    // Splits on dots and underscores, so "1.8.0_292" gives 8 and "11.0.2" gives 11. A non-numeric
    // first part throws NumberFormatException.
    String[] parts = System.getProperty("java.version").split("[._]");
    int firstPart = Integer.parseInt(parts[0]);
    if (firstPart == 1 && parts.length > 1) {
      return Integer.parseInt(parts[1]);
    }
    return firstPart;
  }
}
