package com.jgoodies.uifextras.chooser;

import com.jgoodies.b.e.db;
import com.jgoodies.framework.config.LookConfiguration;
import com.jgoodies.framework.config.LookConfigurationRegistry;
import com.jgoodies.framework.config.LookConfigurations;

import java.beans.PropertyChangeListener;

public final class LookConfigurationBinder extends com.jgoodies.b.b.i
{
  private final db model;
  private final com.jgoodies.b.b.j configurationModel;
  private final com.jgoodies.b.b.j themeModel;
  private final com.jgoodies.b.d.b configurationSelection;
  private final com.jgoodies.b.d.b themeSelection;
  private PropertyChangeListener themeListener;
  private static final String[] strings = {
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))
  };

  public LookConfigurationBinder(db model)
  {
    this.model = model;
    configurationModel = new com.jgoodies.b.b.j(LookConfigurationRegistry.getLookConfigurations(), true);
    com.jgoodies.b.b.k configurationsHolder = configurationModel.getValueModel(strings[1]);
    com.jgoodies.b.b.k selectedConfigurationHolder = configurationModel.getValueModel(strings[3]);
    configurationSelection = new com.jgoodies.b.d.b(configurationsHolder, selectedConfigurationHolder);
    themeModel = new com.jgoodies.b.b.j(selectedConfigurationHolder, true);
    com.jgoodies.b.b.k themesHolder = themeModel.getValueModel(strings[0]);
    com.jgoodies.b.b.k selectedThemeHolder = themeModel.getValueModel(strings[2]);
    themeSelection = new com.jgoodies.b.d.b(themesHolder, selectedThemeHolder);
    addListeners();
  }

  private void addListeners()
  {
    getConfigurationSelection().addPropertyChangeListener(strings[5], new ThemeSelectionListener(this, null));
    themeListener = new ConfigurationSelectionListener(this, null);
    getThemeSelection().addPropertyChangeListener(strings[5], themeListener);
    model.addValueChangeListener(new VisibilityListener(this, null));
  }

  public com.jgoodies.b.d.b getConfigurationSelection()
  {
    return configurationSelection;
  }

  public com.jgoodies.b.d.b getThemeSelection()
  {
    return themeSelection;
  }

  public LookConfiguration getSelectedConfiguration()
  {
    return (LookConfiguration)configurationSelection.getSelection();
  }

  private void fireConfigurationChange(LookConfiguration configuration)
  {
    a(strings[4], null, configuration);
  }

  private void applyConfigurations()
  {
    LookConfigurationRegistry.setLookConfigurations((LookConfigurations)configurationModel.getBean());
    configurationModel.setBean(LookConfigurationRegistry.getLookConfigurations());
  }

  private void loadConfigurations()
  {
    configurationModel.setBean(LookConfigurationRegistry.getLookConfigurations());
  }

  // Accessors for the listener classes of this package.
  static PropertyChangeListener accessThemeListener(LookConfigurationBinder binder)
  {
    return binder.themeListener;
  }

  static com.jgoodies.b.d.b accessThemeSelection(LookConfigurationBinder binder)
  {
    return binder.themeSelection;
  }

  static com.jgoodies.b.b.j accessThemeModel(LookConfigurationBinder binder)
  {
    return binder.themeModel;
  }

  static void accessFireConfigurationChange(LookConfigurationBinder binder, LookConfiguration configuration)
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
