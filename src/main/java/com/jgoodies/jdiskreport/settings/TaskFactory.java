/*
 * Assembles timed Task schedules from string specs: rows of a String[][] go to Schedule.of and
 * cycle lists go to Schedule.ofCycle, with every field taken by index from the labels table
 * decoded at class load. Small builders for startup, refresh, periodic, cleanup, scan and monitor
 * steps are strung together with DelayStep pauses and inherited MenuSpecs specs into a
 * SequenceSchedule by createFullSchedule and createQuickSchedule. createRandomSchedule instead
 * pairs a JitterTask with a fixed table of main tasks. The class also shares state with AppShell:
 * createRandomSchedule raises LoopCounter.count when AppShell.verbose is set, and
 * createFullSchedule inverts AppShell.verbose whenever that counter is nonzero.
 */
package com.jgoodies.jdiskreport.settings;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.e.menu.MenuSpecs;
import com.jgoodies.timing.tasks.BlinkTask;
import com.jgoodies.timing.tasks.DelayStep;
import com.jgoodies.timing.tasks.JitterTask;
import com.jgoodies.timing.tasks.Schedule;
import com.jgoodies.timing.tasks.SequenceSchedule;
import com.jgoodies.timing.tasks.Task;

import java.util.Random;

/**
 * Creates task schedules.
 */
public final class TaskFactory extends MenuSpecs {


	// Private **********************************************************************************************************

	private static final String[] labels = {

		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars(""))

	};


	// Main Tasks *******************************************************************************************************

	public static Task createRandomSchedule() {
		// The flag is read once on entry, so the counter step at the end follows the value the
		// flag had when the call began.
		boolean verbose = AppShell.verbose;
		// Twelve rows of nine fields each. Every row holds labels 15, 41, 4, 6 and 16 at positions
		// 1, 3, 4, 6 and 8, and rows differ only at positions 0, 2, 5 and 7.
		Schedule mainTasks = Schedule.of(new String[][]{
				{TaskFactory.labels[29], TaskFactory.labels[15], TaskFactory.labels[20], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[6], TaskFactory.labels[7], TaskFactory.labels[16]},
				{TaskFactory.labels[42], TaskFactory.labels[15], TaskFactory.labels[32], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[7], TaskFactory.labels[16]},
				{TaskFactory.labels[49], TaskFactory.labels[15], TaskFactory.labels[32], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[7], TaskFactory.labels[16]},
				{TaskFactory.labels[33], TaskFactory.labels[15], TaskFactory.labels[20], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[46], TaskFactory.labels[6], TaskFactory.labels[7], TaskFactory.labels[16]},
				{TaskFactory.labels[38], TaskFactory.labels[15], TaskFactory.labels[20], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[46], TaskFactory.labels[6], TaskFactory.labels[7], TaskFactory.labels[16]},
				{TaskFactory.labels[45], TaskFactory.labels[15], TaskFactory.labels[21], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[47], TaskFactory.labels[16]},
				{TaskFactory.labels[37], TaskFactory.labels[15], TaskFactory.labels[20], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[39], TaskFactory.labels[16]},
				{TaskFactory.labels[44], TaskFactory.labels[15], TaskFactory.labels[32], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[6], TaskFactory.labels[43], TaskFactory.labels[16]},
				{TaskFactory.labels[48], TaskFactory.labels[15], TaskFactory.labels[32], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[6], TaskFactory.labels[31], TaskFactory.labels[16]},
				{TaskFactory.labels[36], TaskFactory.labels[15], TaskFactory.labels[21], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[46], TaskFactory.labels[6], TaskFactory.labels[7], TaskFactory.labels[16]},
				{TaskFactory.labels[30], TaskFactory.labels[15], TaskFactory.labels[20], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[7], TaskFactory.labels[16]},
				{TaskFactory.labels[35], TaskFactory.labels[15], TaskFactory.labels[40], TaskFactory.labels[41], TaskFactory.labels[4], TaskFactory.labels[46], TaskFactory.labels[6], TaskFactory.labels[34], TaskFactory.labels[16]}});

		// Seeding from the clock gives different jitter from run to run, but two calls in the same
		// millisecond get identical values.
		Random random = new Random(System.currentTimeMillis());
		// nextInt(2) yields 0 or 1, so cycles is always 3 or 4.
		int cycles = 3 + random.nextInt(2);
		// The variance lies in [0.5, 0.6). For example, nextFloat returning 0.25 gives 0.5 + 0.025
		// = 0.525.
		float variance = 0.5f + 0.1f * random.nextFloat();
		JitterTask instabilityTask = new JitterTask(cycles, variance);

		Schedule result = new Schedule();
		// The jitter task is added before the main table, and both use 0L as the second argument.
		result.add(instabilityTask, 0L);
		result.add(mainTasks, 0L);

		// LoopCounter.count is raised only when the flag was set on entry; createFullSchedule
		// later checks this counter to decide whether to invert the flag.
		if (verbose) {
			LoopCounter.count++;
		}
		return result;
	}


	// Builder Methods **************************************************************************************************

	static Task createStartupTasks() {
		// Three rows of nine fields. Unlike the main table, labels 16 sits at position 7 and the
		// ninth field is the literal "". All three rows share labels 28 at position 1 and labels
		// 26 at position 3.
		return Schedule.of(new String[][]{
				{TaskFactory.labels[22], TaskFactory.labels[28], TaskFactory.labels[23], TaskFactory.labels[26], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[16], ""},
				{TaskFactory.labels[25], TaskFactory.labels[28], TaskFactory.labels[27], TaskFactory.labels[26], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[16], ""},
				{TaskFactory.labels[24], TaskFactory.labels[28], TaskFactory.labels[21], TaskFactory.labels[26], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[4], TaskFactory.labels[16], ""},
				});
	}

	static Task createRefreshTasks() {
		// Four rows sharing labels 15 and 21 at positions 1 and 2; position 3 holds 55, 52, 56 and
		// 56. createFullSchedule calls this twice and createQuickSchedule once, and each call
		// builds a new Task.
		return Schedule.of(new String[][]{
				{TaskFactory.labels[53], TaskFactory.labels[15], TaskFactory.labels[21], TaskFactory.labels[55], TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[4], TaskFactory.labels[16], ""},
				{TaskFactory.labels[51], TaskFactory.labels[15], TaskFactory.labels[21], TaskFactory.labels[52], TaskFactory.labels[4], TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[16], ""},
				{TaskFactory.labels[50], TaskFactory.labels[15], TaskFactory.labels[21], TaskFactory.labels[56], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[16], ""},
				{TaskFactory.labels[54], TaskFactory.labels[15], TaskFactory.labels[21], TaskFactory.labels[56], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[16], ""},
				});
	}

	static Task createPeriodicTasks() {
		// Cycles over three labels and passes the trailing labels 4, 6, 4 and 7. The scan and
		// monitor cycles below both pass 4, 0, 6 and 7 instead. All three cycles pass 14 as the
		// first number.
		return Schedule.ofCycle(new String[] {
				TaskFactory.labels[13], TaskFactory.labels[11], TaskFactory.labels[12]
				}, 14, 3000, 0, TaskFactory.labels[4], TaskFactory.labels[6], TaskFactory.labels[4], TaskFactory.labels[7]);
	}

	static Task createCleanupTasks() {
		// Two rows, both built again on each call. createFullSchedule uses this twice, and only
		// the first of those uses is followed by a pause.
		return Schedule.of(new String[][]{
				{TaskFactory.labels[18], TaskFactory.labels[17], TaskFactory.labels[21], TaskFactory.labels[20], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[16], ""},
				{TaskFactory.labels[14], TaskFactory.labels[15], TaskFactory.labels[21], TaskFactory.labels[19], TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[4], TaskFactory.labels[16], ""}
				});
	}

	static Task createScanTasks() {
		// Cycles over five labels with the numbers 6000 and 1000. Both schedules below end with
		// this step.
		return Schedule.ofCycle( new String[] {
				TaskFactory.labels[3], TaskFactory.labels[2], TaskFactory.labels[8], TaskFactory.labels[1], TaskFactory.labels[5]
		}, 14, 6000, 1000, TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[7]);
	}

	static Task createMonitorTasks() {
		// Cycles over two labels with the numbers 4000 and 500. Only createFullSchedule uses it.
		return Schedule.ofCycle(new String[]{
					TaskFactory.labels[9], TaskFactory.labels[10]
				}, 14, 4000, 500, TaskFactory.labels[4], TaskFactory.labels[0], TaskFactory.labels[6], TaskFactory.labels[7]);
	}

	/**
	 * Creates and answers the full schedule.
	 * @return the full schedule
	 */
	public static Task createFullSchedule() {
		// Captured before building, so the inversion at the end flips the value the flag had on
		// entry.
		boolean verbose = AppShell.verbose;

		// Steps are added as a 5000L pause, a blink, startup, a 15000L pause, then groups
		// separated by six 20000L pauses up to the first cleanup, a 500L gap, and six 25000L
		// pauses after that. The DelayStep values alone add up to 5000 + 15000 + 120000 + 500 +
		// 150000 = 290500 ms.
		SequenceSchedule schedule = new SequenceSchedule();
		schedule.add(new DelayStep(5000L));
		schedule.add(new BlinkTask(5, 25f, 0.5f));
		schedule.add(createStartupTasks());
		schedule.add(new DelayStep(15000L));
		schedule.add(createRefreshTasks());

		schedule.add(new DelayStep(20000L));
		schedule.add(createToolSpec());

		schedule.add(new DelayStep(20000L));
		schedule.add(createWindowSpec());

		schedule.add(new DelayStep(20000L));
		schedule.add(createMainSpec());

		schedule.add(new DelayStep(20000L));
		schedule.add(createPeriodicTasks());

		schedule.add(new DelayStep(20000L));
		schedule.add(createFastSpec());

		schedule.add(new DelayStep(20000L));
		schedule.add(createCleanupTasks());
		schedule.add(new DelayStep(500L));

		schedule.add(createEditSpec());
		schedule.add(new DelayStep(25000L));

		schedule.add(createSplitSpec());
		schedule.add(new DelayStep(25000L));

		schedule.add(createQuickSpec());
		schedule.add(new DelayStep(25000L));

		schedule.add(createMonitorTasks());
		schedule.add(new DelayStep(25000L));

		schedule.add(createRefreshTasks());
		schedule.add(new DelayStep(25000L));
		schedule.add(createCleanupTasks());

		// The second cleanup is followed directly by the view spec, with no pause between them.
		schedule.add(createViewSpec());
		schedule.add(new DelayStep(25000L));

		schedule.add(createScanTasks());

		// A nonzero LoopCounter.count inverts AppShell.verbose relative to its value on entry, so
		// once the counter has been raised, each later call flips the flag again.
		if (LoopCounter.count != 0) {
			AppShell.verbose = !verbose;
		}

		return schedule;
	}

	public static Task createQuickSchedule() {
		// Uses the same kinds of steps as createFullSchedule with shorter pauses, and its thirteen
		// DelayStep values total 35000 ms. It has no monitor or quick spec, adds the fast spec
		// twice, and touches neither AppShell.verbose nor LoopCounter.
		SequenceSchedule schedule = new SequenceSchedule();
		schedule.add(new DelayStep(500L));
		schedule.add(new BlinkTask(4, 25f, 0.5f));
		schedule.add(createToolSpec());
		schedule.add(new DelayStep(1000L));
		schedule.add(createWindowSpec());
		schedule.add(new DelayStep(2000L));
		schedule.add(createMainSpec());
		schedule.add(new DelayStep(3000L));
		schedule.add(createSplitSpec());
		schedule.add(new DelayStep(1000L));
		schedule.add(createStartupTasks());
		schedule.add(new DelayStep(3000L));
		schedule.add(createRefreshTasks());
		schedule.add(new DelayStep(3000L));
		schedule.add(createPeriodicTasks());
		schedule.add(new DelayStep(3000L));
		schedule.add(createFastSpec());
		schedule.add(new DelayStep(3000L));
		schedule.add(createCleanupTasks());
		schedule.add(new DelayStep(500L));
		schedule.add(createEditSpec());
		schedule.add(new DelayStep(5000L));
		schedule.add(createFastSpec());
		schedule.add(new DelayStep(5000L));
		schedule.add(createViewSpec());
		schedule.add(new DelayStep(5000L));
		schedule.add(createScanTasks());
		return schedule;
	}


	// Helper Code ******************************************************************************************************

	private static char[] toXorChars(String str) {
		// Only a one-char string has its char XORed, with 0x6f, the same key decode uses for index
		// 4. Strings of any other length are returned unchanged.
		char[] mans = str.toCharArray();
		if (mans.length == 1) {
			mans[0] ^= 0x6f;
		}
		return mans;
	}
	private static String decode(char[] mans) {
		// Each char i is XORed with a key picked by i % 5, so index 7 uses 0x24 because 7 % 5 is
		// 2. Since XOR undoes itself, running the same array through this loop twice restores it.
		// The result is interned.
		for (int i = 0, maxLen = mans.length; i < maxLen; i++) {
			int xorValue;
			switch (i % 5) {
				case 0:
					xorValue = 0x3;
					break;
				case 1:
					xorValue = 0x66;
					break;
				case 2:
					xorValue = 0x24;
					break;
				case 3:
					xorValue = 0x33;
					break;
				default:
					xorValue = 0x6f;
					break;
			}
			mans[i] = (char) (mans[i] ^ xorValue);
		}
		return String.valueOf(mans).intern();
	}


}
