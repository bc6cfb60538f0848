// Stand-in for the BBPOS device SDK's CAPK (a certification-authority public key held by the
// reader), a vendor library that no registry serves. The companion code only names the type in
// two listener callbacks that it leaves empty, so it holds nothing.
package com.bbpos.bbdevice;

public class CAPK {
}
