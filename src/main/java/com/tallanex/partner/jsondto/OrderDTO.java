/*
 * Adds to BaseDTO a public orderMain list of Order rows, which Gson fills from the orderMain key.
 */
package com.tallanex.partner.jsondto;

import java.util.List;

public class OrderDTO extends BaseDTO {
  public List<Order> orderMain;

  public List<Order> getOrderMain() {
    return orderMain;
  }

  public void setOrderMain(List<Order> orderMain) {
    this.orderMain = orderMain;
  }
}
