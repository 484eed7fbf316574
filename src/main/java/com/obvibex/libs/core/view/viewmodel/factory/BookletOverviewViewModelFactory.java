/*
 * Supplies BookletOverviewViewModel instances to the lifecycle ViewModelProvider, handing each one
 * the Application and Project fixed at construction, because that view model needs constructor
 * arguments that a no-argument factory cannot give.
 */
package com.obvibex.libs.core.view.viewmodel.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obvibex.libs.core.datamodel.Project;
import com.obvibex.libs.core.view.viewmodel.BookletOverviewViewModel;

public class BookletOverviewViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    private final Application application;
    @NonNull
    private final Project project;

    public BookletOverviewViewModelFactory(@NonNull Application application,
                                           @NonNull Project project) {
        this.application = application;
        this.project = project;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // modelClass and extras are not consulted; every call builds a new view model from the two
        // stored fields, and the cast to T is unchecked.
        return (T) new BookletOverviewViewModel(application, project);
    }

    @Override
    public ViewModel create(Class modelClass) {
        // Raw-type overload for callers that pass no CreationExtras; it builds the view model the
        // same way.
        return new BookletOverviewViewModel(application, project);
    }
}
