package com.jgoodies.e.menu;

import com.jgoodies.timing.tasks.Schedule;
import com.jgoodies.timing.tasks.Task;

/**
 * Creates the menu segments of the task schedules: one text row each,
 * in the row format of {@link Schedule#of(String[][])}.
 */
public class MenuSpecs {

	protected static Task createToolSpec() {
		return createSpec();
	}

	protected static Task createWindowSpec() {
		return createSpec();
	}

	protected static Task createMainSpec() {
		return createSpec();
	}

	protected static Task createFastSpec() {
		return createSpec();
	}

	protected static Task createEditSpec() {
		return createSpec();
	}

	protected static Task createSplitSpec() {
		return createSpec();
	}

	protected static Task createQuickSpec() {
		return createSpec();
	}

	protected static Task createViewSpec() {
		return createSpec();
	}

	private static Task createSpec() {
		return Schedule.of(new String[][]{{"", "", "", "", "", "", "", "", ""}});
	}

}
