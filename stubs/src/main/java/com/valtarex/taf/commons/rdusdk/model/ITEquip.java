/* Stand-in for the RDU SDK's IT equipment model; the plugin calls none of its members. */
package com.valtarex.taf.commons.rdusdk.model;

public class ITEquip {
}
