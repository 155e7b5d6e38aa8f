/*
 * Used by EditableText. Calling undo on an empty stack returns null and leaves both stacks
 * unchanged, so repeated undo stops at the oldest snapshot.
 */
package com.belsario.minuts.bussiness.minuts.view.custom;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 撤销栈: 记录编辑前的内容, 撤销时取回; 撤销掉的内容记在重做栈
 */
public class OperationManager {

	private final Deque<CharSequence> undo = new ArrayDeque<CharSequence>();
	private final Deque<CharSequence> redo = new ArrayDeque<CharSequence>();

	public void record(CharSequence before) {
		undo.push(before);
	}

	/**
	 * @return 上一次的内容, 没有时为 null
	 */
	public CharSequence undo(CharSequence current) {
		if (undo.isEmpty()) {
			return null;
		}
		// The current text goes to the redo stack before the older snapshot is returned.
		redo.push(current);
		return undo.pop();
	}

	public void clear() {
		undo.clear();
		redo.clear();
	}

	public void clearRedo() {
		redo.clear();
	}
}
