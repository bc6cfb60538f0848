// Stand-in for the Xamarin.Android runtime (Mono.Android). The real TypeManager creates the
// managed peer of a Java object through the managed constructor that the signature names; this
// stand-in runs no managed code: it only keeps which object was activated as which managed type,
// with which constructor signature and arguments.
package mono.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TypeManager {
	/** One activation: the managed type, the constructor signature, the Java object, the arguments. */
	public static final class Activation {
		public final String typeName;
		public final String signature;
		public final Object instance;
		public final Object[] args;

		Activation (String typeName, String signature, Object instance, Object[] args)
		{
			this.typeName = typeName;
			this.signature = signature;
			this.instance = instance;
			this.args = args;
		}
	}

	private static final List<Activation> activations = Collections.synchronizedList (new ArrayList<Activation> ());

	private TypeManager ()
	{
	}

	public static void Activate (String typeName, String signature, Object instance, Object[] args)
	{
		activations.add (new Activation (typeName, signature, instance, args));
	}

	/** The activation of instance, or null when it was never activated. */
	public static Activation activation (Object instance)
	{
		synchronized (activations) {
			for (Activation a : activations)
				if (a.instance == instance)
					return a;
		}
		return null;
	}
}
