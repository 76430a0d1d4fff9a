package app.priority;

import android.util.SparseArray;

import androidx.activity.StringHelper;

import java.util.HashMap;

import com.google.android.datatransport.Priority;

/**
 * Maintains the map between {@link Priority} values and their numeric values:
 * <ul><li>0 = {@link Priority#DEFAULT DEFAULT}</li><li>1 = {@link Priority#VERY_LOW VERY_LOW}</li>
 * <li>2 = {@link Priority#HIGHEST HIGHEST}</li></ul>
 */
public final class PriorityMapping
{
	/**
	 * Two views of one mapping. priorityByValue is built only from valueByPriority, so the two
	 * cannot disagree.
	 */
	public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
	public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

	static
	{
		// Built-in Priority values
		valueByPriority.put(Priority.DEFAULT,  0);
		valueByPriority.put(Priority.VERY_LOW, 1);
		valueByPriority.put(Priority.HIGHEST,  2);

		for (Priority priority : valueByPriority.keySet())
		{
			// HashMap key order is not sorted. SparseArray.append still keeps its keys ordered
			// when they arrive out of order.
			priorityByValue.append(valueByPriority.get(priority), priority);
		}
	}


	/** Returns {@link Priority} by its value. If such Priority is not found, an {@link IllegalArgumentException} is thrown. */
	public static Priority fromValue(final int value) throws IllegalArgumentException
	{
		Priority priority = priorityByValue.get(value);

		if (priority == null)
		{
			// Any value outside 0, 1 and 2 throws, e.g. fromValue(3).
			throw new IllegalArgumentException(StringHelper.concat("Unknown Priority for value ", value));
		}

		return priority;
	}

	/** Returns value of the {@link Priority}. If such Priority is not found, an {@link IllegalStateException} is thrown. */
	public static int toValue(final Priority priority) throws IllegalStateException
	{
		final Integer value = valueByPriority.get(priority);

		if (value == null)
		{
			// Reached only for null or for a Priority not put in the static block.
			throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
		}

		return value;
	}
}
