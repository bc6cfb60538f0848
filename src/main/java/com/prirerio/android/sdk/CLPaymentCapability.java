/*
 * Plain mutable holder for eight capability objects, from CLCashPay to CLInstallmentPay, each with
 * a getter and a setter that store or return the reference as given. Nothing is validated, copied
 * or derived, and no field depends on another, so they can be set in any order.
 */
package com.prirerio.android.sdk;

public class CLPaymentCapability {

  private CLCashPay cashPay;

  private CLCreditPay creditPay;

  private CLDebitPay debitPay;

  private CLLocalCardPay localCardPay;

  private CLInternationalCardPay internationalCardPay;

  private CLDimoPay dimoPay;

  private CLMiniAtm miniAtm;

  private CLInstallmentPay installmentPay;

  /**
   * Assigns nothing, so every getter returns null until its setter has been called.
   */
  public CLPaymentCapability() {

  }

  public CLCashPay getCashPay() {
    return cashPay;
  }

  public void setCashPay(CLCashPay cashPay) {
    this.cashPay = cashPay;
  }

  public CLCreditPay getCreditPay() {
    return creditPay;
  }

  public void setCreditPay(CLCreditPay creditPay) {
    this.creditPay = creditPay;
  }

  public CLDebitPay getDebitPay() {
    return debitPay;
  }

  public void setDebitPay(CLDebitPay debitPay) {
    this.debitPay = debitPay;
  }

  public CLLocalCardPay getLocalCardPay() {
    return localCardPay;
  }

  public void setLocalCardPay(CLLocalCardPay localCardPay) {
    this.localCardPay = localCardPay;
  }

  public CLInternationalCardPay getInternationalCardPay() {
    return internationalCardPay;
  }

  public void setInternationalCardPay(CLInternationalCardPay internationalCardPay) {
    this.internationalCardPay = internationalCardPay;
  }

  public CLDimoPay getDimoPay() {
    return dimoPay;
  }

  public void setDimoPay(CLDimoPay dimoPay) {
    this.dimoPay = dimoPay;
  }

  public CLMiniAtm getMiniAtm() {
    return miniAtm;
  }

  public void setMiniAtm(CLMiniAtm miniAtm) {
    this.miniAtm = miniAtm;
  }

  public CLInstallmentPay getInstallmentPay() {
    return installmentPay;
  }

  /**
   * Passing null here clears the value again; no setter rejects null.
   */
  public void setInstallmentPay(CLInstallmentPay installmentPay) {
    this.installmentPay = installmentPay;
  }
}
