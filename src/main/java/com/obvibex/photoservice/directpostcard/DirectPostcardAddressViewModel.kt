/*
 * Holds the postcard recipient's display state in an Orbit container and exposes it as LiveData.
 * Views send actions through dispatch. A contact query reads the contact through the data source,
 * formats the address with AddressBuilder and reduces all three display fields into the state at
 * once.
 */
package com.obvibex.photoservice.directpostcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class DirectPostcardAddressViewModel @Inject constructor(
    private val dataSource: DirectPostcardAddressDataSource,
    private val addressBuilder: AddressBuilder,
) : ViewModel(), ContainerHost<DirectPostcardAddressState, DirectPostcardAddressSideEffect> {

    override val container =
        container<DirectPostcardAddressState, DirectPostcardAddressSideEffect>(
            DirectPostcardAddressState()
        )

    /**
     * Each read of this property wraps the state flow in a new LiveData.
     */
    val state: LiveData<DirectPostcardAddressState>
        get() = container.stateFlow.asLiveData()

    private fun queryContactInfo(action: DirectPostcardAddressAction.QueryContactInfo) =
        intent {
            // When no contact is found, the intent ends early and the previous state is kept.
            val contact = dataSource.queryContactInfo(action.contactUri) ?: return@intent
            val displayName = contact.displayName
            val displayAddress = addressBuilder.buildAddress(contact.address)
            val displayCountry = contact.address.country
            reduce {
                state.copy(
                    displayName = displayName,
                    displayAddress = displayAddress,
                    displayCountry = displayCountry,
                )
            }
        }

    fun dispatch(action: DirectPostcardAddressAction) {
        when (action) {
            is DirectPostcardAddressAction.QueryContactInfo -> queryContactInfo(action)
        }
    }

}
