/*
 * Runs the activation request for an SDK user and turns each of the four service outcomes into a
 * CLResponse with a localized message for the handler callback. doStartActivation builds a
 * JSONServiceDTO from the device OS string, the current user's ID, the ACTIVATION service name and
 * the code. It hands that DTO, with the session key, host URL and JCE key from the shared
 * application state, to a new CLActivationModel. Success updates the session before answering,
 * unauthorized revokes it first, and error and failure only set a message; every path ends in
 * onActivationResponse.
 */
package com.prirerio.android.sdk.activation;

import com.prirerio.android.sdk.CLBasePresenter;
import com.prirerio.android.sdk.CLResponse;
import com.prirerio.android.sdk.CLServiceCallback;
import com.prirerio.android.sdk.ICLApplicationState;
import com.prirerio.android.sdk.ICLServiceModel;
import com.prirerio.android.sdk.R;
import com.prirerio.android.sdk.bean.JSONServiceDTO;
import com.prirerio.android.sdk.bean.ServiceName;
import com.prirerio.android.sdk.service.CLErrorStatus;
import com.prirerio.android.sdk.util.CLDeviceUtil;

class CLActivationPresenter extends CLBasePresenter implements CLServiceCallback<JSONServiceDTO, CLResponse> {

    /**
     * Stays null until the first doStartActivation call, and each later call replaces it with a
     * new model.
     */
    private ICLServiceModel clActivationModel;
    private CLActivationHandlerCallback clActivationHandler;

    CLActivationPresenter(ICLApplicationState applicationState,
                          CLActivationHandlerCallback handlerCallback) {
        super(applicationState);

        clActivationHandler = handlerCallback;

    }

    public void doStartActivation(String activationCode) {
        // Passes this presenter, which implements CLServiceCallback, to the model, so a new model
        // exists for each activation attempt.
        clActivationModel = new CLActivationModel(this);
        String hostURL = applicationState.getPropertyHolder().getHostUrl();

        JSONServiceDTO jsonServiceDTOToActivation = getActivationDto(activationCode);
        clActivationModel.doProceedRequest(jsonHttpUtil,
                applicationState.getSessionKey(),
                hostURL,
                jsonServiceDTOToActivation,
                applicationState.getKeyJCE());
    }

    private JSONServiceDTO getActivationDto(String activationCode) {
        JSONServiceDTO jsonServiceDTO = new JSONServiceDTO();
        jsonServiceDTO.setDevice(CLDeviceUtil.getFullOs());
        // Reads the user ID from the shared state rather than taking it as a parameter, so
        // applicationState.getUser() must be set before activation starts.
        jsonServiceDTO.setUserID(applicationState.getUser().getUserId());
        // Sends the constant's name, "ACTIVATION", not its numeric code 21 from getValue.
        jsonServiceDTO.setServiceName(ServiceName.ACTIVATION.name());
        jsonServiceDTO.setActivationCode(activationCode);

        return jsonServiceDTO;
    }

    @Override
    public void onServiceError(JSONServiceDTO jsonServiceDTO, CLResponse response) {
        // The message comes from the error code inside the returned DTO, so
        // jsonServiceDTO.getError() must be non-null whenever this path is taken.
        response.setMessage(
                applicationState
                        .getCurrentContext()
                        .getResources()
                        .getString(CLErrorStatus.getErrorMessageByCode(jsonServiceDTO.getError().getCode()))
        );
        clActivationHandler.onActivationResponse(response);

    }

    @Override
    public void onServiceSuccess(JSONServiceDTO jsonServiceDTO, CLResponse dto) {
        super.updateSession(jsonServiceDTO);
        dto.setMessage(
                applicationState
                        .getCurrentContext()
                        .getResources()
                        .getString(R.string.activation_success_info)
        );
        clActivationHandler.onActivationResponse(dto);
    }

    @Override
    public void onServiceUnauthorized(CLResponse dto) {

        super.revokeSession();
        dto.setMessage(unAuthorizedResponseMessage());
        clActivationHandler.onActivationResponse(dto);
    }

    @Override
    public void onServiceFailed(CLResponse dto) {
        dto.setMessage(failedResponseMessage());
        clActivationHandler.onActivationResponse(dto);
    }
}
