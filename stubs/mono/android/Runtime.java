// Stand-in for the Xamarin.Android runtime (Mono.Android). The real runtime binds each peer's
// native n_* methods to managed delegates when the peer registers; this stand-in runs no managed
// code: it only keeps what each peer registered, so that the n_* natives stay unbound.
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
	/** A peer's registration: its managed type, its Java class and its method table. */
	public static final class Registration {
		public final String managedType;
		public final Class<?> javaClass;
		public final String methods;

		Registration (String managedType, Class<?> javaClass, String methods)
		{
			this.managedType = managedType;
			this.javaClass = javaClass;
			this.methods = methods;
		}
	}

	private static final Map<Class<?>, Registration> registrations = new ConcurrentHashMap<> ();

	private Runtime ()
	{
	}

	public static void register (String managedType, Class<?> javaClass, String methods)
	{
		registrations.put (javaClass, new Registration (managedType, javaClass, methods));
	}

	/** The registration that javaClass made when it loaded, or null. */
	public static Registration registration (Class<?> javaClass)
	{
		return registrations.get (javaClass);
	}
}
