package com.tallanex.partner.jsondto;

/** One contact of AddLinkManRequestDTO's list; no caller reads or sets its fields. */
public class PmsAppLinkMan {
}
