/*
 * Carries no fields; it only serves as a Request value.
 */
package com.obvibex.photoservice.ui.countryselection.events

import com.obvibex.photoservice.ui.common.actions.Request

class LoadCountriesRequest : Request
