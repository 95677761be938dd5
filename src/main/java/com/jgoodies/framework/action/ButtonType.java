package com.jgoodies.framework.action;

/**
 * Represents the button type, i.e. radio or check. 
 */
final class ButtonType {

	/**
	 * Describes a radio button.
	 */
	public static final ButtonType RADIO = new ButtonType(decode(unmask("")), 0);

	/**
	 * Describes a check box button.
	 */
	public static final ButtonType CHECK = new ButtonType(decode(unmask("")), 1);

	/**
	 * Holds all enumerations.
	 */
	private static final ButtonType[] ALL_VALUES = new ButtonType[]{RADIO, CHECK};

	public static ButtonType[] values() throws CloneNotSupportedException {
		return ALL_VALUES.clone();
	}

	public static ButtonType valueOf(String name) {
		for (ButtonType type : ALL_VALUES) {
			if (type.name.equals(name)) {
				return type;
			}
		}
		throw new IllegalArgumentException(name);
	}

	private final String name;

	private ButtonType(String string, int n) {
		name = string;
	}

	/**
	 * First step of decoding an obfuscated string constant.
	 */
	private static char[] unmask(String string) {
		char[] chars = string.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x15;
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
				key = 87;
				break;
			case 1:
				key = 24;
				break;
			case 2:
				key = 69;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 21;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
