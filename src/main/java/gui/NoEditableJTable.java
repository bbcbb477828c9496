/*
 * Table with single-row selection, fixed column order and preset fonts that refuses editing of any
 * cell.
 */
package gui;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class NoEditableJTable extends JTable {

  private static final long serialVersionUID = 1L;

  public NoEditableJTable() {
    
    this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.getTableHeader().setReorderingAllowed(false);
    this.setFont(new Font("SansSerif", Font.PLAIN, 14));
    this.getTableHeader().setFont(new Font("SansSerif", Font.PLAIN, 13));
  }

  @Override
  public boolean isCellEditable(final int row, final int column) {
    // Returning false for every cell blocks in-place editing whatever the table model allows.
    return false;
  }
}
