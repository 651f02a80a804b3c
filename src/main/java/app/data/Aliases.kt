package app.data

// The factory's view models, under the names the screens' tasks cast to.
typealias AppDataRequest = viewmodel.AppDataRequest
typealias SplashViewModel = viewmodel.SplashViewModel
