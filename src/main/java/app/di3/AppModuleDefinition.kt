package app.di3
