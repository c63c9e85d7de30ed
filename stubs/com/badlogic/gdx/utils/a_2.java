// Stand-in for the engine's array. Iteration runs over the items as they were when it began, so the
// current item can be removed inside a for-each.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class a_2<T> implements Iterable<T> {
	/** Size. */
	public int b;
	private final List<T> items = new ArrayList<T>();

	/** Adds the value. */
	public void a(T value) {
		items.add(value);
		b = items.size();
	}

	/** The item at the index. */
	public T a(int index) {
		return items.get(index);
	}

	/** Removes the value, compared by identity or by equals; true when it was there. */
	public boolean c(T value, boolean identity) {
		for (int index = 0; index < items.size(); index++) {
			T item = items.get(index);
			if (identity ? item == value : value == null ? item == null : value.equals(item)) {
				items.remove(index);
				b = items.size();
				return true;
			}
		}
		return false;
	}

	@Override
	public Iterator<T> iterator() {
		// Iterator remove() edits only the copy, unlike the engine's array.
		return new ArrayList<T>(items).iterator();
	}
}
