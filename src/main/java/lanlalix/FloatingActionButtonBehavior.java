/*
 * Java-side peer for a managed CoordinatorLayout.Behavior. It lets the Mono side decide how an
 * attached child lays out, reacts to sibling views, handles touches, takes part in nested scrolls
 * and flings, and saves state. The support CoordinatorLayout calls the public overrides. Each one
 * passes its arguments to a private native method and returns that result untouched. No override
 * calls super, so the base Behavior defaults apply only if the native side invokes them. Native
 * bodies are bound through the method table registered at class load.
 */
package lanlalix;

public class FloatingActionButtonBehavior
	extends android.support.design.widget.CoordinatorLayout.Behavior
	implements
		mono.android.IGCUserPeer
{
	public static final String __md_methods;
	// Registers this Java peer and its overridden methods with the managed runtime type
	static {
		// The table holds seventeen newline-separated entries, one per overridden callback, each
		// giving the Java name, its JNI signature and a handler name. An override added here needs
		// a matching entry, otherwise calling its native method fails with UnsatisfiedLinkError.
		__md_methods = 
			"n_blocksInteractionBelow:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;)Z:GetBlocksInteractionBelow_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Handler\n" +
			"n_layoutDependsOn:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;)Z:GetLayoutDependsOn_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_Handler\n" +
			"n_onApplyWindowInsets:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/support/v4/view/WindowInsetsCompat;)Landroid/support/v4/view/WindowInsetsCompat;:GetOnApplyWindowInsets_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_support_v4_view_WindowInsetsCompat_Handler\n" +
			"n_onDependentViewChanged:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;)Z:GetOnDependentViewChanged_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_Handler\n" +
			"n_onDependentViewRemoved:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;)V:GetOnDependentViewRemoved_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_Handler\n" +
			"n_onInterceptTouchEvent:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/MotionEvent;)Z:GetOnInterceptTouchEvent_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_MotionEvent_Handler\n" +
			"n_onLayoutChild:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;I)Z:GetOnLayoutChild_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_IHandler\n" +
			"n_onNestedFling:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;FFZ)Z:GetOnNestedFling_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_FFZHandler\n" +
			"n_onNestedPreFling:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;FF)Z:GetOnNestedPreFling_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_FFHandler\n" +
			"n_onNestedPreScroll:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;II[I)V:GetOnNestedPreScroll_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_IIarrayIHandler\n" +
			"n_onNestedScroll:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;IIII)V:GetOnNestedScroll_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_IIIIHandler\n" +
			"n_onNestedScrollAccepted:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;Landroid/view/View;I)V:GetOnNestedScrollAccepted_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_Landroid_view_View_IHandler\n" +
			"n_onRestoreInstanceState:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/os/Parcelable;)V:GetOnRestoreInstanceState_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_os_Parcelable_Handler\n" +
			"n_onSaveInstanceState:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;)Landroid/os/Parcelable;:GetOnSaveInstanceState_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Handler\n" +
			"n_onStartNestedScroll:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;Landroid/view/View;I)Z:GetOnStartNestedScroll_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_Landroid_view_View_IHandler\n" +
			"n_onStopNestedScroll:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/View;)V:GetOnStopNestedScroll_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_View_Handler\n" +
			"n_onTouchEvent:(Landroid/support/design/widget/CoordinatorLayout;Landroid/view/View;Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_support_design_widget_CoordinatorLayout_Landroid_view_View_Landroid_view_MotionEvent_Handler\n" +
			"";
		// Registration ties the managed type name to this class and binds the natives listed
		// above. It runs once, during class initialization, before any instance exists.
		mono.android.Runtime.register ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButtonBehavior, Intersoft.Crosslight.Android.v7", FloatingActionButtonBehavior.class, __md_methods);
	}


	/**
	 * This constructor serves code that creates the behavior directly. The empty signature and
	 * empty argument array pick the managed parameterless constructor.
	 */
	public FloatingActionButtonBehavior ()
	{
		super ();
		// Activation is skipped when the object is a subclass, leaving it to that subclass's own
		// constructor.
		if (getClass () == FloatingActionButtonBehavior.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButtonBehavior, Intersoft.Crosslight.Android.v7", "", this, new java.lang.Object[] {  });
	}


	/**
	 * CoordinatorLayout looks up this two-argument form by reflection when a layout names a
	 * behavior class, so it must stay public with exactly these parameters.
	 */
	public FloatingActionButtonBehavior (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == FloatingActionButtonBehavior.class)
			mono.android.TypeManager.Activate ("Intersoft.Crosslight.Android.v7.Controls.FloatingActionButtonBehavior, Intersoft.Crosslight.Android.v7", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	/**
	 * Decides whether the child keeps touches from reaching views beneath it. The native answer is
	 * returned as is.
	 */
	public boolean blocksInteractionBelow (android.support.design.widget.CoordinatorLayout parent, android.view.View child)
	{
		return n_blocksInteractionBelow (parent, child);
	}

	private native boolean n_blocksInteractionBelow (android.support.design.widget.CoordinatorLayout parent, android.view.View child);


	/**
	 * The parent asks this for sibling views. Returning true makes dependency a dependency of
	 * child, which then receives onDependentViewChanged and onDependentViewRemoved for it.
	 */
	public boolean layoutDependsOn (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View dependency)
	{
		return n_layoutDependsOn (parent, child, dependency);
	}

	private native boolean n_layoutDependsOn (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View dependency);


	/**
	 * The parent uses the insets returned by the native side in place of the incoming ones.
	 */
	public android.support.v4.view.WindowInsetsCompat onApplyWindowInsets (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.support.v4.view.WindowInsetsCompat insets)
	{
		return n_onApplyWindowInsets (parent, child, insets);
	}

	private native android.support.v4.view.WindowInsetsCompat n_onApplyWindowInsets (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.support.v4.view.WindowInsetsCompat insets);


	/**
	 * Returning true tells the parent that the child's size or position changed in response to
	 * dependency.
	 */
	public boolean onDependentViewChanged (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View dependency)
	{
		return n_onDependentViewChanged (parent, child, dependency);
	}

	private native boolean n_onDependentViewChanged (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View dependency);


	/**
	 * This is a notification only, sent for a view that layoutDependsOn had accepted.
	 */
	public void onDependentViewRemoved (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View dependency)
	{
		n_onDependentViewRemoved (parent, child, dependency);
	}

	private native void n_onDependentViewRemoved (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View dependency);


	/**
	 * A true result lets the behavior take over the gesture, after which later events arrive
	 * through onTouchEvent.
	 */
	public boolean onInterceptTouchEvent (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.MotionEvent event)
	{
		return n_onInterceptTouchEvent (parent, child, event);
	}

	private native boolean n_onInterceptTouchEvent (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.MotionEvent event);


	/**
	 * Returning true means the behavior placed the child itself. False leaves the parent's default
	 * layout in effect.
	 */
	public boolean onLayoutChild (android.support.design.widget.CoordinatorLayout parent, android.view.View child, int layoutDirection)
	{
		return n_onLayoutChild (parent, child, layoutDirection);
	}

	private native boolean n_onLayoutChild (android.support.design.widget.CoordinatorLayout parent, android.view.View child, int layoutDirection);


	/**
	 * consumed says whether the target already used the fling. The result says whether the
	 * behavior did.
	 */
	public boolean onNestedFling (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target, float velocityX, float velocityY, boolean consumed)
	{
		return n_onNestedFling (parent, child, target, velocityX, velocityY, consumed);
	}

	private native boolean n_onNestedFling (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target, float velocityX, float velocityY, boolean consumed);


	/**
	 * Returning true consumes the fling before the target handles it.
	 */
	public boolean onNestedPreFling (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target, float velocityX, float velocityY)
	{
		return n_onNestedPreFling (parent, child, target, velocityX, velocityY);
	}

	private native boolean n_onNestedPreFling (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target, float velocityX, float velocityY);


	/**
	 * The native side reports what it used by writing into consumed, index 0 for x and index 1 for
	 * y. For example, with dy 30 and consumed[1] set to 30, nothing is left for the scrolling
	 * target.
	 */
	public void onNestedPreScroll (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target, int dx, int dy, int[] consumed)
	{
		n_onNestedPreScroll (parent, child, target, dx, dy, consumed);
	}

	private native void n_onNestedPreScroll (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target, int dx, int dy, int[] consumed);


	/**
	 * Receives how the scroll was split. For example, a 30-pixel move that the target could only
	 * partly take arrives as dyConsumed 20 and dyUnconsumed 10.
	 */
	public void onNestedScroll (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed)
	{
		n_onNestedScroll (parent, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
	}

	private native void n_onNestedScroll (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed);


	/**
	 * The parent calls this only after onStartNestedScroll returned true for this child.
	 */
	public void onNestedScrollAccepted (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View directTargetChild, android.view.View target, int nestedScrollAxes)
	{
		n_onNestedScrollAccepted (parent, child, directTargetChild, target, nestedScrollAxes);
	}

	private native void n_onNestedScrollAccepted (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View directTargetChild, android.view.View target, int nestedScrollAxes);


	public void onRestoreInstanceState (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.os.Parcelable state)
	{
		n_onRestoreInstanceState (parent, child, state);
	}

	private native void n_onRestoreInstanceState (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.os.Parcelable state);


	/**
	 * The parent stores the returned Parcelable and later hands it back to onRestoreInstanceState
	 * for the same child.
	 */
	public android.os.Parcelable onSaveInstanceState (android.support.design.widget.CoordinatorLayout parent, android.view.View child)
	{
		return n_onSaveInstanceState (parent, child);
	}

	private native android.os.Parcelable n_onSaveInstanceState (android.support.design.widget.CoordinatorLayout parent, android.view.View child);


	/**
	 * Must return true for the child to receive the rest of the nested-scroll sequence.
	 * nestedScrollAxes is a bit mask of the scroll directions.
	 */
	public boolean onStartNestedScroll (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View directTargetChild, android.view.View target, int nestedScrollAxes)
	{
		return n_onStartNestedScroll (parent, child, directTargetChild, target, nestedScrollAxes);
	}

	private native boolean n_onStartNestedScroll (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View directTargetChild, android.view.View target, int nestedScrollAxes);


	/**
	 * Closes a nested-scroll sequence that onStartNestedScroll accepted.
	 */
	public void onStopNestedScroll (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target)
	{
		n_onStopNestedScroll (parent, child, target);
	}

	private native void n_onStopNestedScroll (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.View target);


	/**
	 * Receives the touches that follow once onInterceptTouchEvent returned true, or events sent to
	 * the child directly. The result tells whether they were handled.
	 */
	public boolean onTouchEvent (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.MotionEvent event)
	{
		return n_onTouchEvent (parent, child, event);
	}

	private native boolean n_onTouchEvent (android.support.design.widget.CoordinatorLayout parent, android.view.View child, android.view.MotionEvent event);

	// Holds references on behalf of the managed peer so they are not collected
	private java.util.ArrayList refList;
	/**
	 * Appends without checking for duplicates, creating the list on first use.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Before any add this does nothing. Afterwards it empties the list but keeps it allocated.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
