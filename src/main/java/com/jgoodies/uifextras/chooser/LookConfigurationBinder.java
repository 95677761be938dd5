package com.jgoodies.uifextras.chooser;

import com.jgoodies.binding.value.ValueModel;

import java.beans.PropertyChangeListener;

public final class LookConfigurationBinder extends com.jgoodies.beans.model.BeanModel
{
  private final ValueModel model;
  private final com.jgoodies.binding.beans.BeanAdapter configurationModel;
  private final com.jgoodies.binding.beans.BeanAdapter themeModel;
  private final com.jgoodies.binding.list.SelectionInList configurationSelection;
  private final com.jgoodies.binding.list.SelectionInList themeSelection;
  private PropertyChangeListener themeListener;
  private static final String[] strings = {
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))
  };

  public LookConfigurationBinder(ValueModel model)
  {
    this.model = model;
    configurationModel = new com.jgoodies.binding.beans.BeanAdapter(com.jgoodies.f.e.c.getLookConfigurations(), true);
    com.jgoodies.binding.beans.PropertyAdapter configurationsHolder = configurationModel.getValueModel(strings[1]);
    com.jgoodies.binding.beans.PropertyAdapter selectedConfigurationHolder = configurationModel.getValueModel(strings[3]);
    configurationSelection = new com.jgoodies.binding.list.SelectionInList(configurationsHolder, selectedConfigurationHolder);
    themeModel = new com.jgoodies.binding.beans.BeanAdapter(selectedConfigurationHolder, true);
    com.jgoodies.binding.beans.PropertyAdapter themesHolder = themeModel.getValueModel(strings[0]);
    com.jgoodies.binding.beans.PropertyAdapter selectedThemeHolder = themeModel.getValueModel(strings[2]);
    themeSelection = new com.jgoodies.binding.list.SelectionInList(themesHolder, selectedThemeHolder);
    addListeners();
  }

  private void addListeners()
  {
    getConfigurationSelection().addPropertyChangeListener(strings[5], new ThemeSelectionListener(this, null));
    themeListener = new ConfigurationSelectionListener(this, null);
    getThemeSelection().addPropertyChangeListener(strings[5], themeListener);
    model.addValueChangeListener(new VisibilityListener(this, null));
  }

  public com.jgoodies.binding.list.SelectionInList getConfigurationSelection()
  {
    return configurationSelection;
  }

  public com.jgoodies.binding.list.SelectionInList getThemeSelection()
  {
    return themeSelection;
  }

  public com.jgoodies.f.e.a_2 getSelectedConfiguration()
  {
    return (com.jgoodies.f.e.a_2)configurationSelection.getSelection();
  }

  private void fireConfigurationChange(com.jgoodies.f.e.a_2 configuration)
  {
    firePropertyChange(strings[4], null, configuration);
  }

  private void applyConfigurations()
  {
    com.jgoodies.f.e.c.setLookConfigurations((com.jgoodies.f.e.b)configurationModel.getBean());
    configurationModel.setBean(com.jgoodies.f.e.c.getLookConfigurations());
  }

  private void loadConfigurations()
  {
    configurationModel.setBean(com.jgoodies.f.e.c.getLookConfigurations());
  }

  // Accessors for the listener classes of this package.
  static PropertyChangeListener accessThemeListener(LookConfigurationBinder binder)
  {
    return binder.themeListener;
  }

  static com.jgoodies.binding.list.SelectionInList accessThemeSelection(LookConfigurationBinder binder)
  {
    return binder.themeSelection;
  }

  static com.jgoodies.binding.beans.BeanAdapter accessThemeModel(LookConfigurationBinder binder)
  {
    return binder.themeModel;
  }

  static void accessFireConfigurationChange(LookConfigurationBinder binder, com.jgoodies.f.e.a_2 configuration)
  {
    binder.fireConfigurationChange(configuration);
  }

  static void accessApplyConfigurations(LookConfigurationBinder binder)
  {
    binder.applyConfigurations();
  }

  static void accessLoadConfigurations(LookConfigurationBinder binder)
  {
    binder.loadConfigurations();
  }

  private static char[] toXorChars(String s)
  {
    char chars[] = s.toCharArray();
    if(chars.length == 1)
      chars[0] = (char)(chars[0] ^ 50);
    return chars;
  }

  // Decodes an entry of the string table.
  private static String fromXorChars(char chars[])
  {
    char buffer[] = chars;
    for(int i = buffer.length, j = 0; i > j; j++)
      buffer[j] = (char)(buffer[j] ^ ((j % 5 == 0) ? 68 : (j % 5 == 1) ? 119 : (j % 5 == 2) ? 124 : (j % 5 == 3) ? 92 : 50));
    return (new String(buffer)).intern();
  }
}
