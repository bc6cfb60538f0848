/*
 * Stand-in for the BA08 driver's support library libDevDriverLog, which MainActivity loads before libBA08.
 * Nothing calls into it: the device and its state are in BA08.c.
 */
