// Stand-in for the Xamarin.Android runtime (Mono.Android). The real runtime binds each peer's
// native n_* methods to managed delegates when the peer registers; this stand-in runs no managed
// code: it only keeps what each peer registered, so that the n_* natives stay unbound.
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
	/** A peer's registration: its managed type and its method table. */
	public static final class Registration {
		public final String managedType;
		public final String methods;

		Registration (String managedType, String methods)
		{
			this.managedType = managedType;
			this.methods = methods;
		}
	}

	private static final Map<Class<?>, Registration> registrations = new ConcurrentHashMap<> ();

	private Runtime ()
	{
	}

	public static void register (String managedType, Class<?> javaClass, String methods)
	{
		registrations.put (javaClass, new Registration (managedType, methods));
	}

	/** The registration that javaClass made when it loaded, or null. */
	public static Registration registration (Class<?> javaClass)
	{
		return registrations.get (javaClass);
	}
}
