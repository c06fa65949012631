package kids.learn.arabic.abc.alphabet;

/**
 * Convenient wrapper for accessing the values in the manifest and application
 * elements.
 */
public final class Manifest {
	/**
	 * Set of values from the manifest's permission element.
	 */
	public static final class permission {
		public static final String C2D_MESSAGE = "kids.learn.arabic.abc.alphabet.permission.C2D_MESSAGE";
	}
}
