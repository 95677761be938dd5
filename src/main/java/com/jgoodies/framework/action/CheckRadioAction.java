package com.jgoodies.framework.action;

import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.binding.adapter.ToggleButtonAdapter;
import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.app.action.ActionBinder;
import com.jgoodies.app.action.ResourceMap;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonModel;

/**
 * Action used for radio buttons and check boxes. The action can create  
 * its own button model using the {@link #createButtonModel()} method.
 *
 */
public final class CheckRadioAction extends AbstractAction {
	/**
	 * Describes whether the represented button is a radio button or check.
	 */
	private final ButtonType type;
	private final ValueModel model;
	/**
	 * Describes the "checked" value of a radio button or check button.
	 */
	private final Object checkedValue;
	/**
	 * Describes the "unchecked" value of a check button.
	 */
	private final Object uncheckedValue;
	/**
	 * Key to fetch the mnemonic for the components
	 */
	private static final String MNEMONIC_KEY = decode(unmask(""));

	/**
	 * Create a new instance.
	 * @param actionId  the action ID
	 * @param resourceMap  the resource map to fetch the resources from
	 * @param type   the button type: radio button or check button
	 * @param model   the model the created button model is bound to
	 * @param checkedValue  the value used when checked
	 * @param uncheckedValue  the value used when not checked; ignored for RADIO
	 */
	private CheckRadioAction(String actionId, ResourceMap resourceMap, ButtonType type, ValueModel model, Object checkedValue, Object uncheckedValue) {
		this.type = type;
		this.model = model;
		this.checkedValue = checkedValue;
		this.uncheckedValue = uncheckedValue;
		ActionBinder.bindAction(this, resourceMap, actionId);
	}

	public static CheckRadioAction createCheck(String actionId, ResourceMap resourceMap, ValueModel model) {
		return new CheckRadioAction(actionId, resourceMap, ButtonType.CHECK, model, Boolean.TRUE, Boolean.FALSE);
	}

	public static CheckRadioAction createCheck(String actionId, ResourceMap resourceMap, ValueModel model, Object checkedValue, Object uncheckedValue) {
		return new CheckRadioAction(actionId, resourceMap, ButtonType.CHECK, model, checkedValue, uncheckedValue);
	}

	public static CheckRadioAction createRadio(String actionId, ResourceMap resourceMap, ValueModel model, Object checkedValue) {
		return new CheckRadioAction(actionId, resourceMap, ButtonType.RADIO, model, checkedValue, null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// An empty action; buttons are wired to model instead
	}

	/**
	 * Create a button model for radio buttons and check boxes.
	 * 
	 * @return the created button model
	 */
	public ButtonModel createButtonModel() {
		int count = ActionRegistry.installCount;
		ButtonModel buttonModel = this.isCheck() ? new ToggleButtonAdapter(this.model, this.checkedValue, this.uncheckedValue) : new RadioButtonAdapter(this.model, this.checkedValue);
		Integer mnemonic = (Integer)this.getValue(MNEMONIC_KEY);
		if (mnemonic != null) {
			buttonModel.setMnemonic(mnemonic);
		}
		buttonModel.setEnabled(this.isEnabled());
		if (count != 0) {
			++LoopCounter.counter;
		}
		return buttonModel;
	}

	public boolean isCheck() {
		return this.type == ButtonType.CHECK;
	}

	public boolean isRadio() {
		return this.type == ButtonType.RADIO;
	}

	/**
	 * First step of decoding an obfuscated string constant.
	 */
	private static char[] unmask(String string) {
		char[] chars = string.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x3d;
		}
		return chars;
	}

	/**
	 * Second step of decoding an obfuscated string constant.
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 25;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 116;
				break;
			case 3:
				key = 30;
				break;
			default:
				key = 61;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
