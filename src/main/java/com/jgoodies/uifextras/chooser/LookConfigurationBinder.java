/*
 * Chains two list selections over the look configurations held by the registry. The configuration
 * selection reads a list property and a selected-item property of the configurations bean. The
 * holder of the selected configuration then serves as the bean channel of a second adapter, from
 * which the theme selection reads its list and selected theme. Because of this, picking another
 * configuration switches the themes on offer. Listeners in this package reach the private state
 * and helpers through the static access methods.
 */
package com.jgoodies.uifextras.chooser;

import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.framework.config.LookConfiguration;
import com.jgoodies.framework.config.LookConfigurationRegistry;
import com.jgoodies.framework.config.LookConfigurations;

import java.beans.PropertyChangeListener;

public final class LookConfigurationBinder extends com.jgoodies.beans.model.BeanModel
{
  /**
   * A VisibilityListener registered in addListeners reacts to changes of this value.
   */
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
    // Passing true makes the adapter observe property changes of its bean, so the derived value
    // models update when the configurations bean changes.
    configurationModel = new com.jgoodies.binding.beans.BeanAdapter(LookConfigurationRegistry.getLookConfigurations(), true);
    com.jgoodies.binding.beans.PropertyAdapter configurationsHolder = configurationModel.getValueModel(strings[1]);
    com.jgoodies.binding.beans.PropertyAdapter selectedConfigurationHolder = configurationModel.getValueModel(strings[3]);
    configurationSelection = new com.jgoodies.binding.list.SelectionInList(configurationsHolder, selectedConfigurationHolder);
    // Uses the selected-configuration holder as the bean channel, so each new configuration
    // selection makes the themes list and selected theme read from that configuration.
    themeModel = new com.jgoodies.binding.beans.BeanAdapter(selectedConfigurationHolder, true);
    com.jgoodies.binding.beans.PropertyAdapter themesHolder = themeModel.getValueModel(strings[0]);
    com.jgoodies.binding.beans.PropertyAdapter selectedThemeHolder = themeModel.getValueModel(strings[2]);
    themeSelection = new com.jgoodies.binding.list.SelectionInList(themesHolder, selectedThemeHolder);
    // Listeners are added last because they take this and read selections that must already be
    // assigned.
    addListeners();
  }

  private void addListeners()
  {
    // Both selections are watched for the property named by entry 5. The theme-side listener is
    // also kept in a field so that accessThemeListener can return it to listener classes.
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

  public LookConfiguration getSelectedConfiguration()
  {
    // The selection holds Object values, so this cast assumes the configuration list contains only
    // LookConfiguration instances.
    return (LookConfiguration)configurationSelection.getSelection();
  }

  private void fireConfigurationChange(LookConfiguration configuration)
  {
    // With null as the old value, a listener is notified for any non-null configuration, even one
    // that was already selected; a null configuration produces no event.
    firePropertyChange(strings[4], null, configuration);
  }

  private void applyConfigurations()
  {
    // Stores the adapter's current bean in the registry, then reloads the adapter from the
    // registry, so both refer to whatever the registry now returns.
    LookConfigurationRegistry.setLookConfigurations((LookConfigurations)configurationModel.getBean());
    configurationModel.setBean(LookConfigurationRegistry.getLookConfigurations());
  }

  private void loadConfigurations()
  {
    // Replaces the adapter's bean with the registry's current configurations, and both selections
    // then follow the new bean.
    configurationModel.setBean(LookConfigurationRegistry.getLookConfigurations());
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
    // Only a one-character string is changed, by XOR with 50.
    if(chars.length == 1)
      chars[0] = (char)(chars[0] ^ 50);
    return chars;
  }

  // Decodes an entry of the string table.
  private static String fromXorChars(char chars[])
  {
    char buffer[] = chars;
    // Applies the same five-step cycling XOR as the other tables in this package, using this
    // class's own key values.
    for(int i = buffer.length, j = 0; i > j; j++)
      buffer[j] = (char)(buffer[j] ^ ((j % 5 == 0) ? 68 : (j % 5 == 1) ? 119 : (j % 5 == 2) ? 124 : (j % 5 == 3) ? 92 : 50));
    return (new String(buffer)).intern();
  }
}
